// Stand-in for the input-mask library (RedMadRobot input-mask-android, repackaged under com.lanraren.apps.util.mask),
// which is not served on Maven Central: how a format is chosen among several.
package com.lanraren.apps.util.mask.helper

enum class AffinityCalculationStrategy {
    WHOLE_STRING, PREFIX
}
