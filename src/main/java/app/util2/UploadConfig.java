package app.util2;

/**
 * Where play event reports go; no address means they are not sent.
 */
public class UploadConfig {
    public String uploadUrl;
}
