// Stand-in for the Alipay SDK's OpenAuthTask.BizType, under the name the app's shrunk code uses: the
// kinds of authorisation the Alipay app can be asked for.
package openauth;

public enum AuthBizType {
    Invoice, AccountAuth, Deduct
}
