package app.runner;

/**
 * Which cookie the network layer watches for: a request to the domain whose Cookie header lacks
 * cookieName is reported, with the cookie text and the Set-Cookie that was expected to set it.
 */
public class HeadBackListener {
    public String cookieName;
    public Object domain;
    public Object cookieText;
    public Object setCookie;
}
