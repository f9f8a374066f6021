package callback;

/**
 * The count dialog's callback ({@link app.dialog.CountCallback}) under the name ActionCallback
 * implements it by.
 */
public interface CountCallback extends app.dialog.CountCallback {
}
