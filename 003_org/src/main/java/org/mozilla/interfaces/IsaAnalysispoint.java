package org.mozilla.interfaces;

/**
 * This class can be used to add new breakpoints, watchpoints, tracepoints, etc.
 *
 * An analysispoint is typically created by calling createEmptyImpl, setting its
 * type and then giving its location either by source and line, by address or
 * by hash address.
 */
public interface IsaAnalysispoint
    extends IsaBase
{
    public final static String ISAANALYSISPOINT_IID =
        "{3c0abe60-21f7-11df-8a39-0800200c9a66}";

    /**
     * Unique identifier for the analysispoint, immutable by users
     */
    public String getUuid();

    /**
     * Type of analysispoint
     */
    public int getType();

    /**
     * Type is set after createEmptyImpl and before the location is given.
     */
    public void setType(int type);

    /**
     * Type of action, these values are specific to a plugin implementation.
     */
    public int getAction();

    /**
     * Action values are plugin specific, so they mean nothing outside the implementing plugin.
     */
    public void setAction(int action);

    /**
     * The relevant source file path the analysispoint is refering to
     */
    public String getSource();

    /**
     * Source and line form one of three locations, the others being address and hash address.
     */
    public void setSource(String path);

    /**
     * Source line the analysispoint is refering to
     */
    public int getLine();

    public void setLine(int line);

    /**
     *  normal Analysispoint address value.
     */
    public IsaAddress32 getAddress();

    /**
     * This is the normal address; the hash address is kept separately.
     */
    public void setAddress(IsaAddress32 address);

    /**
     *  Address used for hash register breakpoints.
     */
    public IsaAddress32 getHashAddress();

    /**
     * Used only for hash register breakpoints.
     */
    public void setHashAddress(IsaAddress32 hashAddress);

    /**
     *  If the value returns true - the breakpoint or analysis point has been installed in the target
     */
    public boolean getInstalled();

    public void setInstalled(boolean installState);

    /**
     *  If the value returns true - the breakpoint or analysis point has been enabled
     */
    public boolean getEnabled();

    /**
     * Installed and enabled are separate flags, each with its own setter.
     */
    public void setEnabled(boolean enabledState);

    /**
     * Fill an empty Implementation of the Analysispoint
     *
     *     @param id       The id of our implementation
     */
    public void createEmptyImpl(String id);

    /**
     * @return access mode
     */
    public int getAccess();

    /**
     * Constant to define the access mode (read/write/read_write)
     * this value is relevant for read/write watchpoints only
     * @param access
     */
    public void setAccess(int access);

    /**
     * @return access size
     */
    public int getAccessSize();

    /**
     * Constant to define the access to memory value size in bytes(byte/halfword/word/doubleword)
     * this value is relevant for read/write watchpoints only
     * @param accessSize
     */
    public void setAccessSize(int accessSize);

    /**
     * Indicates that a range is used for this watchpoint or not
     */
    public boolean getEnableRange();

    public void setEnableRange(boolean enablingRange);

    /**
     * Range size for this watchpoint in case the Value is of array type
     */
    public int getRange();

    /**
     * Range size applies to array-type watched values when setEnableRange is true.
     */
    public void setRange(int range);

    /**
     * Set this flag in case an access outside the watchpoint range causes
     * the program to halt
     */
    public boolean getOutsideRange();

    /**
     * When true, an access outside the watchpoint range halts the program.
     */
    public void setOutsideRange(boolean outside);

    /**
     * @return true if data compare are enabled
     */
    public boolean getEnableDataCompare();

    /**
     * @param enableDataCompare indicates that a data compare is used for this watchpoint or not
     */
    public void setEnableDataCompare(boolean enableDataCompare);

    /**
     * @return data compare mode
     */
    public int getDataCompareMode();

    /**
     * Define the data compare mode equal, not equal, greater than less than, only in case data compare is enabled
     *
     * @param dataCompareMode define the data compare mode equal, not equal, greater than less than, only in case data compare is enabled
     */
    public void setDataCompareMode(int dataCompareMode);

    /**
     * @return data compare value
     */
    public int getDataCompareValue();

    /**
     * Define the data compare value, ignored if data compare are disabled
     * @param dataCompareValue define the data compare value, ignored if data compare are disabled
     */
    public void setDataCompareValue(int dataCompareValue);

    /**
     * @return data compare exclusive mask value
     */
    public int getDataCompareMask();

    /**
     * Define the data compare exclusive mask value, ignored if data compare are disabled
     * @param dataCompareMask the data compare mask, ignored if data compare are disabled
     */
    public void setDataCompareMask(int dataCompareMask);

    /**
     * Description
     */
    public String getDescription();

    /**
     * Access, access size and data compare matter only for read/write watchpoints; compare mode,
     * value and mask are ignored while data compare is disabled.
     */
    public void setDescription(String description);
}
