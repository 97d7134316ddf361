/*
 * Progress and outcome callbacks for OkhttpUpdate.download, run on its handler's thread.
 */
package com.bradelin.utonipad.update;

/*软件更新回调*/

public interface OnDownloadListener {

    void onDownloadSuccess();
    void onDownloading(int progress);
    void onDownloadFailed();

}
