/*
 * Extends BaseTask with a Runnable and a selected index, passing the config, index and list on to
 * the base constructor.
 */
package app.task.runner;

import F7.TaskConfig;

import z7.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ReflectiveTask extends BaseTask {

    public final Runnable task;
    public final int index;

    public ReflectiveTask(Runnable task, TaskConfig argsInput, Integer index, List state, int selectedIndex) throws IllegalAccessException, InvocationTargetException {
        super(argsInput, index, state);
        this.index = selectedIndex;
        this.task = task;
    }

}
