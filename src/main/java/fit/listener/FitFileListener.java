/*
 * Callbacks from FitFileSync: one after a received file is confirmed on disk, one after a device
 * file list is converted.
 */
package fit.listener;

import app.selrirel.fit.info.FileInfo;

import java.util.List;

public interface FitFileListener {

    /**
     * 保存成功
     * @param filePath
     */
    void onFileSaved(String fileName, String filePath);

    /**
     * 列表接收完成
     * @param fileInfos
     */
    void onFileListReceived(List<FileInfo> fileInfos);
}
