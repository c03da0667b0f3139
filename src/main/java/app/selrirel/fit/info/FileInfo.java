/*
 * Holds one file's size in kilobytes and its name, built by FitFileSync from each device file-list
 * entry; only toString reads them back.
 */
package app.selrirel.fit.info;

public class FileInfo {
    private int fileSizeInKBytes;
    private String fileName;

    public FileInfo(int fileSizeInKBytes, String fileName) {
        this.fileSizeInKBytes = fileSizeInKBytes;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "fileSizeInKBytes=" + fileSizeInKBytes +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
