package upload;

/**
 * Told how a crash file upload ended.
 */
public interface UploadCallback {
    void onUploaded(boolean success);
}
