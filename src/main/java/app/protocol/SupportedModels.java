/*
 * Interface fields are implicitly public static final, and Arrays.asList gives a fixed-size list,
 * so adding a model throws.
 */
package app.protocol;

import java.util.Arrays;
import java.util.List;

public interface SupportedModels {
    List<String> supportedScales = Arrays.asList("QN-Scale", "QN-Scale1", "QN-S3", "KitchenScale", "QS1");
}
