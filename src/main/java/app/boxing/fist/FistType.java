/*
 * Punch kinds with a one-based index lookup.
 */
package app.boxing.fist;

/**
 * 拳击类型标记
 */
public enum FistType {
    Punch,//击打
    Hook,//钩拳
    StraightPunch;//直拳
    /**
     * Index 1 gives Punch and 3 gives StraightPunch; 0 or anything above 3 gives null.
     */
    public static FistType fromIndex(int index){
        FistType[] values = values();
        index = index - 1;
        return values!=null&&index>=0&&index<values.length?values[index]:null;
    }
}
