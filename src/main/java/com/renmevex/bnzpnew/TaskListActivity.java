package com.renmevex.bnzpnew;

import com.renmevex.bnzpnew.task.ui.TaskHomeActivity;

/**
 * The small-task list, opened by class from older entry points. It is the task home screen under
 * its former name; the task list fragment it shows needs that screen as its host.
 */
public class TaskListActivity extends TaskHomeActivity {
}
