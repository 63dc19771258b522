package app.report;

import report.ReportStyles;

/**
 * This is a lazily created, process-wide holder for one report and one ReportStyles. Access to it
 * is not synchronized.
 */
public class ReportHolder {

    private static ReportHolder instance;
    private DorveRioReport report;
    private ReportStyles styles;

    private ReportHolder() {
    }

    /**
     * After clear, the next getInstance call builds a new holder, so the report and styles are
     * recreated on first use.
     */
    public static void clear() {
        instance = null;
    }

    public static ReportHolder getInstance() {
        if (instance == null) {
            instance = new ReportHolder();
        }
        return instance;
    }

    public ReportStyles getStyles() {
        if (styles == null) {
            styles = new ReportStyles();
        }
        return styles;
    }

    public DorveRioReport getReport() {
        if (report == null) {
            report = new DorveRioReport();
        }
        return report;
    }
}
