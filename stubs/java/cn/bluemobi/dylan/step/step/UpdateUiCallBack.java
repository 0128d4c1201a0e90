// Stand-in for the step counter library's UpdateUiCallBack: told today's steps and walking time (s) on the main thread.
package cn.bluemobi.dylan.step.step;

public interface UpdateUiCallBack {
    void updateUi(int stepCount, int uptime);
}
