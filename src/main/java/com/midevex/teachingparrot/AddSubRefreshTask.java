package com.midevex.teachingparrot;

final class AddSubRefreshTask implements Runnable {
    final AddSubActivity activity;
    AddSubRefreshTask(AddSubActivity v)
    {
        activity = v;
    }
  /**
   * Runs showNextQuestion on whichever thread this task is posted to.
   */
  @Override
  public void run() {
    activity.showNextQuestion();
  }
}
