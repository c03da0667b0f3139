/*
 * Lazily created singleton whose judge starts as the threshold judge, so getJudge returns a usable
 * instance.
 */
package app.scale.judge;

/**
 * Singleton holder for the ScaleJudge instance.
 */
public class JudgeHolder {

    /**
     * Created with the holder and never reassigned in this class.
     */
    private ScaleJudge judge = new ThresholdJudge();

    private JudgeHolder() {
    }

    private static class JudgeSingleton {
        private static JudgeHolder instance = new JudgeHolder();
    }

    public static JudgeHolder getInstance() {
        return JudgeSingleton.instance;
    }

    public ScaleJudge getJudge() {
        return judge;
    }

}
