/*
 * Static helpers that each build a one-element array whose only slot holds a zero-length array of
 * the matching element type. A caller can pass it where a method returns an array through an
 * out-parameter, then read slot 0 afterwards.
 */
package com.elnerix.morpho.sa.jython;

public class JythonUtils {
    
    /** Result holders, each holding an empty array, for methods returning array types. */
    public static byte[][] getByteArrayResultHolder() {
        byte[] array = new byte[0];
        // A new holder is built on every call, so holders returned to different callers never
        // share a slot.
        byte[][] result = {array};
        
        return result;
    }
    public static long[][] getLongArrayResultHolder() {
        long[] array = new long[0];
        long[][] result = {array};
        
        return result;
    }
    public static int[][] getIntArrayResultHolder() {
        int[] array = new int[0];
        int[][] result = {array};
        
        return result;
    }
    public static double[][] getDoubleArrayResultHolder() {
        double[] array = new double[0];
        double[][] result = {array};
        
        return result;
    }
    public static float[][] getFloatArrayResultHolder() {
        float[] array = new float[0];
        float[][] result = {array};
        
        return result;
    }
    public static char[][] getCharArrayResultHolder() {
        char[] array = new char[0];
        char[][] result = {array};
        
        return result;
    }
    public static String[][] getStringArrayResultHolder() {
        // Slot 0 starts as an empty String array, not null.
        String[] array = new String[0];
        String[][] result = {array};
        
        return result;
    }
    public static short[][] getShortArrayResultHolder() {
        short[] array = new short[0];
        short[][] result = {array};
        
        return result;
    }
}
