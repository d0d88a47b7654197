/*
 * Keeps a process-wide list of activities: callers add with push and take out with remove, and
 * getActivities hands back the live list itself, so changes made through it change the stack.
 */
package com.ixtatec.insureexpert.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理器
 */

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        // Removes only the first equal entry, so an activity pushed twice stays listed once after
        // one remove.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static List<Activity> getActivities() {
        return activities;
    }
}
