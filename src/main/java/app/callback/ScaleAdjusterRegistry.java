/*
 * Lazily created singleton exposing an adjuster that maps one measured bean to another.
 */
package app.callback;

public class ScaleAdjusterRegistry {

    private ScaleDataAdjuster transformer;

    private ScaleAdjusterRegistry() {
    }

    private static class TransformerSingleton {
        private static ScaleAdjusterRegistry instance = new ScaleAdjusterRegistry();
    }

    public static ScaleAdjusterRegistry getInstance() {
        return TransformerSingleton.instance;
    }

    /**
     * May return null, since nothing in this class assigns the field.
     */
    public ScaleDataAdjuster getTransformer() {
        return transformer;
    }

}
