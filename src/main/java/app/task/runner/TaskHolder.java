/*
 * Holds the request, response and connection objects in mutable fields alongside a class-wide
 * logger.
 */
package app.task.runner;

import K7.ResponseHolder;
import N7.ConnectionHolder;
import r7.RequestHolder;

import java.util.logging.Logger;

public final class TaskHolder implements Holder {

    public static final Logger logger = Logger.getLogger(TaskHolder.class.getName());

    public RequestHolder request;
    public ResponseHolder response;
    public ConnectionHolder connection;

}
