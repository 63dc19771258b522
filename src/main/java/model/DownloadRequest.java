/*
 * Describes one file to fetch and records whether fetching it failed.
 */
package model;

/**
 * One file for ImageDownloadTask to fetch: the kind of download, the part it is for and the local
 * file name. The task sets failed when the file could not be fetched.
 */
public class DownloadRequest {
    public int type;
    public String partNumber;
    public String fileName;
    public String url;
    /**
     * Starts false, as Java's default, until the download task sets it.
     */
    public boolean failed;
}
