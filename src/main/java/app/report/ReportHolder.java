package app.report;

/**
 * This is a lazily created, process-wide holder for one report and one BaseActivity. Access to it
 * is not synchronized.
 */
public class ReportHolder {

    private static ReportHolder instance;
    private DorveRioReport report;
    private BaseActivity styles;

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

    public BaseActivity getStyles() {
        if (styles == null) {
            styles = new BaseActivity();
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
