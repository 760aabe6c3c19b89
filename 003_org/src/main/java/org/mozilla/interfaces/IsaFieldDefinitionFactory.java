/*
 * Builds the field definitions used for filtering, along with the enum and definition vectors that
 * go with them. Each create method takes a field name and an availOps long of the same kind as the
 * FIELD_OPERATOR_ codes, for example 64 | 1 for equal or not equal. The typed methods add a
 * default value, and the numeric kinds also take min and max bounds.
 */
package org.mozilla.interfaces;

public interface IsaFieldDefinitionFactory extends nsISupports {

  public static final String ISAFIELDDEFINITIONFACTORY_IID =
    "{06c6a376-cb1c-4a22-9a23-d8f04bad2a45}";

  public IsaFieldEnumVector createFieldEnumVector();

  public IsaFieldDefinitionVector createFieldDefinitionVector();

  public IsaStringField createStringField(String fieldName, long availOps, String defaultValue);

  public IsaPathField createPathField(String fieldName, long availOps, String defaultValue);

  public IsaFileField createFileField(String fieldName, long availOps, String defaultValue);

  public IsaInt32Field createInt32Field(String fieldName, long availOps, int defaultValue, int min, int max);

  /**
   * Unsigned 32-bit values are passed as long, so the full range from 0 to 4294967295 fits without
   * losing the sign; createAddr32Field works the same way.
   */
  public IsaUInt32Field createUInt32Field(String fieldName, long availOps, long defaultValue, long min, long max);

  public IsaInt64Field createInt64Field(String fieldName, long availOps, long defaultValue, long min, long max);

  /**
   * A Java long is signed, so an unsigned 64-bit value of 2^63 or more reads as negative here; the
   * same holds for createAddr64Field.
   */
  public IsaUInt64Field createUInt64Field(String fieldName, long availOps, long defaultValue, long min, long max);

  public IsaAddr32Field createAddr32Field(String fieldName, long availOps, long defaultValue, long min, long max);

  public IsaAddr64Field createAddr64Field(String fieldName, long availOps, long defaultValue, long min, long max);

  /**
   * Only the float and double fields take inclusive flags for their bounds, while the integer and
   * address kinds take a plain min and max.
   */
  public IsaFloatField createFloatField(String fieldName, long availOps, float defaultValue, float min, boolean isInclusiveMin, float max, boolean isInclusiveMax);

  public IsaDoubleField createDoubleField(String fieldName, long availOps, double defaultValue, double min, boolean isInclusiveMin, double max, boolean isInclusiveMax);

  public IsaBoolField createBoolField(String fieldName, long availOps, boolean defaultValue);

  /**
   * Enum fields take their allowed values and their defaults as IsaFieldEnumVector, plus a flag
   * that allows several values to be picked.
   */
  public IsaEnumField createEnumField(String fieldName, long availOps, IsaFieldEnumVector availValues, IsaFieldEnumVector defaultValues, boolean allowMultiple);
}
