package cn.hutool.core.annotation;

import com.library.net.bean.WelfareBean;

import java.util.function.Predicate;

/**
 * The app's task filter (an R8 lambda class placed in this package). The only kind, 3, is given
 * the meal task's WelfareBean and accepts a meal that was missed: not done and earlier than the
 * current slot.
 */
public final class MissedMealFilter implements Predicate<Object> {
    public final Object target;
    public final int kind;

    public MissedMealFilter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        WelfareBean welfare = (WelfareBean) target;
        WelfareBean.TaskBean task = (WelfareBean.TaskBean) o;
        return !task.isDone && task.taskNum < welfare.extraProgress;
    }
}
