/*
 * Describes one file by name, name length and size in kilobytes, all set only through the
 * constructors.
 */
package app.device.model;

public class FileInfo {
    private int fileNameLength;
    private int fileSizeInKBytes;
    private String fileName;

    /**
     * Leaves the name null and both numbers 0.
     */
    public FileInfo() {
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSizeInKBytes() {
        return fileSizeInKBytes;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "fileNameLength=" + fileNameLength +
                ", fileSizeInKBytes=" + fileSizeInKBytes +
                ", fileName='" + fileName + '\'' +
                '}';
    }

    /**
     * Stores the values unchecked; fileNameLength is not compared with the name and has no getter.
     */
    public FileInfo(int fileNameLength, int fileSizeInKBytes, String filename) {
        this.fileNameLength = fileNameLength;
        this.fileSizeInKBytes = fileSizeInKBytes;
        this.fileName = filename;
    }
}
