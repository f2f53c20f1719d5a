/*
 * Holds fixed lookup tables of attribute ids as static int arrays, plus int constants that name
 * positions within those arrays, and nothing else: every member is static and the abstract
 * modifier stops instantiation with new. A caller pairs a table with one of that table's own
 * position constants, so STYLEABLE_11[STYLEABLE_11_INDEX_3] reads 2130968990. The arrays and
 * constants are tied only by slot order, so the order of values inside each array literal is part
 * of the contract. The position constants are compile-time constants that never trigger class
 * initialization, while the first read of any array runs the static initializer once.
 */
package app.resources;

/**
 * Attribute id tables for styled views. Each {@code STYLEABLE_n} array lists attribute resource ids,
 * and each {@code STYLEABLE_n_INDEX_i} constant is a position within the array {@code STYLEABLE_n}.
 */
public abstract class StyleableIds {
  /**
   * Blank final, so it gets its value only inside the static initializer below, which builds it
   * with 29 elements. No position constant in this class is named after it, so callers index it
   * with their own positions or walk the whole array.
   */
  public static final int[] STYLEABLE_1;
  /**
   * Positions 0 through 7 cover every slot of the eight-element STYLEABLE_11, so no element lacks
   * a name here. Worked example: STYLEABLE_11[STYLEABLE_11_INDEX_0] is 16842964 and
   * STYLEABLE_11[STYLEABLE_11_INDEX_7] is 2130969574. Because these are constant variables, the
   * compiler copies the numbers into each caller, so a changed value reaches callers only when
   * they are recompiled.
   */
  public static final int STYLEABLE_11_INDEX_0 = 0;
  public static final int STYLEABLE_11_INDEX_1 = 1;
  public static final int STYLEABLE_11_INDEX_2 = 2;
  public static final int STYLEABLE_11_INDEX_3 = 3;
  public static final int STYLEABLE_11_INDEX_4 = 4;
  public static final int STYLEABLE_11_INDEX_5 = 5;
  public static final int STYLEABLE_11_INDEX_6 = 6;
  public static final int STYLEABLE_11_INDEX_7 = 7;
  /**
   * STYLEABLE_13 has three elements and these three constants cover all of them.
   * STYLEABLE_13_INDEX_0 reads 2130969275 and STYLEABLE_13_INDEX_2 reads 2130969277.
   */
  public static final int STYLEABLE_13_INDEX_0 = 0;
  public static final int STYLEABLE_13_INDEX_1 = 1;
  public static final int STYLEABLE_13_INDEX_2 = 2;
  /**
   * STYLEABLE_19 has twelve elements, and positions 0 through 11 name each one. Worked example:
   * STYLEABLE_19_INDEX_9 reaches 2130969418 because nine values precede it in the array literal
   * (2130968646 up to 2130969358).
   */
  public static final int STYLEABLE_19_INDEX_0 = 0;
  public static final int STYLEABLE_19_INDEX_1 = 1;
  public static final int STYLEABLE_19_INDEX_2 = 2;
  public static final int STYLEABLE_19_INDEX_3 = 3;
  public static final int STYLEABLE_19_INDEX_4 = 4;
  public static final int STYLEABLE_19_INDEX_5 = 5;
  public static final int STYLEABLE_19_INDEX_6 = 6;
  public static final int STYLEABLE_19_INDEX_7 = 7;
  public static final int STYLEABLE_19_INDEX_8 = 8;
  public static final int STYLEABLE_19_INDEX_9 = 9;
  public static final int STYLEABLE_19_INDEX_10 = 10;
  public static final int STYLEABLE_19_INDEX_11 = 11;
  /**
   * STYLEABLE_23 holds 22 elements, but the constants stop at 20, so the last slot (position 21,
   * value 2130969525) has no name here. STYLEABLE_23_INDEX_12 reads 2130969108, the first value
   * after the three smaller ids and the nine ids from 2130968654 to 2130968676.
   */
  public static final int STYLEABLE_23_INDEX_0 = 0;
  public static final int STYLEABLE_23_INDEX_1 = 1;
  public static final int STYLEABLE_23_INDEX_2 = 2;
  public static final int STYLEABLE_23_INDEX_3 = 3;
  public static final int STYLEABLE_23_INDEX_4 = 4;
  public static final int STYLEABLE_23_INDEX_5 = 5;
  public static final int STYLEABLE_23_INDEX_6 = 6;
  public static final int STYLEABLE_23_INDEX_7 = 7;
  public static final int STYLEABLE_23_INDEX_8 = 8;
  public static final int STYLEABLE_23_INDEX_9 = 9;
  public static final int STYLEABLE_23_INDEX_10 = 10;
  public static final int STYLEABLE_23_INDEX_11 = 11;
  public static final int STYLEABLE_23_INDEX_12 = 12;
  public static final int STYLEABLE_23_INDEX_13 = 13;
  public static final int STYLEABLE_23_INDEX_14 = 14;
  public static final int STYLEABLE_23_INDEX_15 = 15;
  public static final int STYLEABLE_23_INDEX_16 = 16;
  public static final int STYLEABLE_23_INDEX_17 = 17;
  public static final int STYLEABLE_23_INDEX_18 = 18;
  public static final int STYLEABLE_23_INDEX_19 = 19;
  public static final int STYLEABLE_23_INDEX_20 = 20;
  /**
   * STYLEABLE_26 holds 42 elements and the constants skip positions 2 and 38. A skipped position
   * still occupies its slot, so later constants keep raw positions: STYLEABLE_26_INDEX_3 is 3 and
   * reads 16842923, not the value at slot 2 (16842904). Adding a constant for a gap means using
   * the slot number, never shifting the others.
   */
  public static final int STYLEABLE_26_INDEX_0 = 0;
  public static final int STYLEABLE_26_INDEX_1 = 1;
  public static final int STYLEABLE_26_INDEX_3 = 3;
  public static final int STYLEABLE_26_INDEX_4 = 4;
  public static final int STYLEABLE_26_INDEX_5 = 5;
  public static final int STYLEABLE_26_INDEX_6 = 6;
  public static final int STYLEABLE_26_INDEX_7 = 7;
  public static final int STYLEABLE_26_INDEX_8 = 8;
  public static final int STYLEABLE_26_INDEX_9 = 9;
  public static final int STYLEABLE_26_INDEX_10 = 10;
  public static final int STYLEABLE_26_INDEX_11 = 11;
  public static final int STYLEABLE_26_INDEX_12 = 12;
  public static final int STYLEABLE_26_INDEX_13 = 13;
  public static final int STYLEABLE_26_INDEX_14 = 14;
  public static final int STYLEABLE_26_INDEX_15 = 15;
  public static final int STYLEABLE_26_INDEX_16 = 16;
  public static final int STYLEABLE_26_INDEX_17 = 17;
  public static final int STYLEABLE_26_INDEX_18 = 18;
  public static final int STYLEABLE_26_INDEX_19 = 19;
  public static final int STYLEABLE_26_INDEX_20 = 20;
  public static final int STYLEABLE_26_INDEX_21 = 21;
  public static final int STYLEABLE_26_INDEX_22 = 22;
  public static final int STYLEABLE_26_INDEX_23 = 23;
  public static final int STYLEABLE_26_INDEX_24 = 24;
  public static final int STYLEABLE_26_INDEX_25 = 25;
  public static final int STYLEABLE_26_INDEX_26 = 26;
  public static final int STYLEABLE_26_INDEX_27 = 27;
  public static final int STYLEABLE_26_INDEX_28 = 28;
  public static final int STYLEABLE_26_INDEX_29 = 29;
  public static final int STYLEABLE_26_INDEX_30 = 30;
  public static final int STYLEABLE_26_INDEX_31 = 31;
  public static final int STYLEABLE_26_INDEX_32 = 32;
  public static final int STYLEABLE_26_INDEX_33 = 33;
  public static final int STYLEABLE_26_INDEX_34 = 34;
  public static final int STYLEABLE_26_INDEX_35 = 35;
  public static final int STYLEABLE_26_INDEX_36 = 36;
  public static final int STYLEABLE_26_INDEX_37 = 37;
  /**
   * Slot 38 (value 2130969525) has no constant, so the numbering resumes at 39:
   * STYLEABLE_26_INDEX_39 reads 2130969532 and STYLEABLE_26_INDEX_41, the last slot, reads
   * 2130969748.
   */
  public static final int STYLEABLE_26_INDEX_39 = 39;
  public static final int STYLEABLE_26_INDEX_40 = 40;
  public static final int STYLEABLE_26_INDEX_41 = 41;
  /**
   * STYLEABLE_27 has seven elements and positions 0 through 6 name them all. STYLEABLE_27_INDEX_4
   * reads 2130969517, the first value after the four ids from 2130968750 to 2130968772.
   */
  public static final int STYLEABLE_27_INDEX_0 = 0;
  public static final int STYLEABLE_27_INDEX_1 = 1;
  public static final int STYLEABLE_27_INDEX_2 = 2;
  public static final int STYLEABLE_27_INDEX_3 = 3;
  public static final int STYLEABLE_27_INDEX_4 = 4;
  public static final int STYLEABLE_27_INDEX_5 = 5;
  public static final int STYLEABLE_27_INDEX_6 = 6;
  /**
   * STYLEABLE_29 has two elements: index 0 reads 2130968789 and index 1 reads 2130968792.
   */
  public static final int STYLEABLE_29_INDEX_0 = 0;
  public static final int STYLEABLE_29_INDEX_1 = 1;
  /**
   * STYLEABLE_30 has three elements. Index 1 reads 2130969346, the same id that is the only
   * element of STYLEABLE_102, where it sits at index 0 instead. A position constant is only
   * meaningful for the array it is named after.
   */
  public static final int STYLEABLE_30_INDEX_0 = 0;
  public static final int STYLEABLE_30_INDEX_1 = 1;
  public static final int STYLEABLE_30_INDEX_2 = 2;
  /**
   * STYLEABLE_45 holds 2130968666 and 2130968667. Its index 0 and STYLEABLE_47's index 0 reach the
   * same id 2130968666 through two different array objects.
   */
  public static final int STYLEABLE_45_INDEX_0 = 0;
  public static final int STYLEABLE_45_INDEX_1 = 1;
  /**
   * STYLEABLE_46 holds 24 elements, but the constants cover only 0 to 7, 15 to 19, 22 and 23.
   * Worked example: STYLEABLE_46_INDEX_15 reads 2130969121 and STYLEABLE_46_INDEX_22 reads
   * 2130969532. Slots 8 to 14, 20 and 21 still hold values, such as 2130969522 at slot 20, and
   * must stay in place for the later constants to keep pointing at the right ids.
   */
  public static final int STYLEABLE_46_INDEX_0 = 0;
  public static final int STYLEABLE_46_INDEX_1 = 1;
  public static final int STYLEABLE_46_INDEX_2 = 2;
  public static final int STYLEABLE_46_INDEX_3 = 3;
  public static final int STYLEABLE_46_INDEX_4 = 4;
  public static final int STYLEABLE_46_INDEX_5 = 5;
  public static final int STYLEABLE_46_INDEX_6 = 6;
  public static final int STYLEABLE_46_INDEX_7 = 7;
  public static final int STYLEABLE_46_INDEX_15 = 15;
  public static final int STYLEABLE_46_INDEX_16 = 16;
  public static final int STYLEABLE_46_INDEX_17 = 17;
  public static final int STYLEABLE_46_INDEX_18 = 18;
  public static final int STYLEABLE_46_INDEX_19 = 19;
  public static final int STYLEABLE_46_INDEX_22 = 22;
  public static final int STYLEABLE_46_INDEX_23 = 23;
  /**
   * STYLEABLE_47 has exactly one element, so 0 is the only valid position. Any larger index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int STYLEABLE_47_INDEX_0 = 0;
  /**
   * STYLEABLE_48 has two elements: index 0 reads 2130969185 and index 1 reads 2130969283.
   */
  public static final int STYLEABLE_48_INDEX_0 = 0;
  public static final int STYLEABLE_48_INDEX_1 = 1;
  /**
   * STYLEABLE_51 has three elements: 16843017, 16843264 and 2130969103 at positions 0, 1 and 2.
   */
  public static final int STYLEABLE_51_INDEX_0 = 0;
  public static final int STYLEABLE_51_INDEX_1 = 1;
  public static final int STYLEABLE_51_INDEX_2 = 2;
  /**
   * STYLEABLE_70 has three elements: 16843296 at 0, then 2130969539 and 2130969540.
   */
  public static final int STYLEABLE_70_INDEX_0 = 0;
  public static final int STYLEABLE_70_INDEX_1 = 1;
  public static final int STYLEABLE_70_INDEX_2 = 2;
  /**
   * STYLEABLE_71 holds 21 elements, and the constants skip positions 17 and 18, which hold
   * 2130969522 and 2130969525. STYLEABLE_71_INDEX_16 reads 2130969499 and STYLEABLE_71_INDEX_19
   * reads 2130969577.
   */
  public static final int STYLEABLE_71_INDEX_0 = 0;
  public static final int STYLEABLE_71_INDEX_1 = 1;
  public static final int STYLEABLE_71_INDEX_2 = 2;
  public static final int STYLEABLE_71_INDEX_3 = 3;
  public static final int STYLEABLE_71_INDEX_4 = 4;
  public static final int STYLEABLE_71_INDEX_5 = 5;
  public static final int STYLEABLE_71_INDEX_6 = 6;
  public static final int STYLEABLE_71_INDEX_7 = 7;
  public static final int STYLEABLE_71_INDEX_8 = 8;
  public static final int STYLEABLE_71_INDEX_9 = 9;
  public static final int STYLEABLE_71_INDEX_10 = 10;
  public static final int STYLEABLE_71_INDEX_11 = 11;
  public static final int STYLEABLE_71_INDEX_12 = 12;
  public static final int STYLEABLE_71_INDEX_13 = 13;
  public static final int STYLEABLE_71_INDEX_14 = 14;
  public static final int STYLEABLE_71_INDEX_15 = 15;
  public static final int STYLEABLE_71_INDEX_16 = 16;
  public static final int STYLEABLE_71_INDEX_19 = 19;
  public static final int STYLEABLE_71_INDEX_20 = 20;
  /**
   * STYLEABLE_72 has three elements: 2130968749, 2130969517 and 2130969543. The last two also
   * appear in STYLEABLE_27, but at positions 4 and 6 there, not 1 and 2.
   */
  public static final int STYLEABLE_72_INDEX_0 = 0;
  public static final int STYLEABLE_72_INDEX_1 = 1;
  public static final int STYLEABLE_72_INDEX_2 = 2;
  /**
   * STYLEABLE_73 has ten elements, and its constants start at 1 and also skip 5. Slot 0 (16843277)
   * and slot 5 (2130969417) are therefore reachable only by a literal index or a loop.
   * STYLEABLE_73_INDEX_6 reads 2130969477 and STYLEABLE_73_INDEX_9 reads 2130969862.
   */
  public static final int STYLEABLE_73_INDEX_1 = 1;
  public static final int STYLEABLE_73_INDEX_2 = 2;
  public static final int STYLEABLE_73_INDEX_3 = 3;
  public static final int STYLEABLE_73_INDEX_4 = 4;
  public static final int STYLEABLE_73_INDEX_6 = 6;
  public static final int STYLEABLE_73_INDEX_7 = 7;
  public static final int STYLEABLE_73_INDEX_8 = 8;
  public static final int STYLEABLE_73_INDEX_9 = 9;
  /**
   * STYLEABLE_74 has ten elements, fully covered by positions 0 through 9. Index 3 reads 16843194,
   * the last of four consecutive small ids, and index 4 reads 2130969166.
   */
  public static final int STYLEABLE_74_INDEX_0 = 0;
  public static final int STYLEABLE_74_INDEX_1 = 1;
  public static final int STYLEABLE_74_INDEX_2 = 2;
  public static final int STYLEABLE_74_INDEX_3 = 3;
  public static final int STYLEABLE_74_INDEX_4 = 4;
  public static final int STYLEABLE_74_INDEX_5 = 5;
  public static final int STYLEABLE_74_INDEX_6 = 6;
  public static final int STYLEABLE_74_INDEX_7 = 7;
  public static final int STYLEABLE_74_INDEX_8 = 8;
  public static final int STYLEABLE_74_INDEX_9 = 9;
  /**
   * STYLEABLE_76 is 2130968711, 2130968743, 2130969830. STYLEABLE_78 holds 2130968711 and
   * 2130969830, so the shared id 2130969830 is at position 2 here but at position 1 there. Mixing
   * one table's constants with another's would read a different id or run past the end.
   */
  public static final int STYLEABLE_76_INDEX_0 = 0;
  public static final int STYLEABLE_76_INDEX_1 = 1;
  public static final int STYLEABLE_76_INDEX_2 = 2;
  /**
   * STYLEABLE_78 has two elements: index 0 reads 2130968711 and index 1 reads 2130969830.
   */
  public static final int STYLEABLE_78_INDEX_0 = 0;
  public static final int STYLEABLE_78_INDEX_1 = 1;
  /**
   * STYLEABLE_79 has two elements, 2130969522 at 0 and 2130969525 at 1. The same two ids sit at
   * slots 28 and 29 of STYLEABLE_96, where no constant names them.
   */
  public static final int STYLEABLE_79_INDEX_0 = 0;
  public static final int STYLEABLE_79_INDEX_1 = 1;
  /**
   * STYLEABLE_80 has three elements. It differs from STYLEABLE_81 only at position 0 (16843958
   * here, 16842804 there). Positions 1 and 2 read 16844159 and 2130969282 in both.
   */
  public static final int STYLEABLE_80_INDEX_0 = 0;
  public static final int STYLEABLE_80_INDEX_1 = 1;
  public static final int STYLEABLE_80_INDEX_2 = 2;
  /**
   * STYLEABLE_81 has three elements: 16842804, 16844159 and 2130969282.
   */
  public static final int STYLEABLE_81_INDEX_0 = 0;
  public static final int STYLEABLE_81_INDEX_1 = 1;
  public static final int STYLEABLE_81_INDEX_2 = 2;
  /**
   * STYLEABLE_83 has five elements and indices 0 to 4 cover them all. STYLEABLE_83_INDEX_4 reads
   * 2130969774.
   */
  public static final int STYLEABLE_83_INDEX_0 = 0;
  public static final int STYLEABLE_83_INDEX_1 = 1;
  public static final int STYLEABLE_83_INDEX_2 = 2;
  public static final int STYLEABLE_83_INDEX_3 = 3;
  public static final int STYLEABLE_83_INDEX_4 = 4;
  /**
   * STYLEABLE_96 holds 35 elements, and the constants skip positions 28 and 29, which hold
   * 2130969522 and 2130969525. Worked example: STYLEABLE_96_INDEX_27 reads 2130969365,
   * STYLEABLE_96_INDEX_30 reads 2130969580 and STYLEABLE_96_INDEX_34, the final slot, reads
   * 2130969796.
   */
  public static final int STYLEABLE_96_INDEX_0 = 0;
  public static final int STYLEABLE_96_INDEX_1 = 1;
  public static final int STYLEABLE_96_INDEX_2 = 2;
  public static final int STYLEABLE_96_INDEX_3 = 3;
  public static final int STYLEABLE_96_INDEX_4 = 4;
  public static final int STYLEABLE_96_INDEX_5 = 5;
  public static final int STYLEABLE_96_INDEX_6 = 6;
  public static final int STYLEABLE_96_INDEX_7 = 7;
  public static final int STYLEABLE_96_INDEX_8 = 8;
  public static final int STYLEABLE_96_INDEX_9 = 9;
  public static final int STYLEABLE_96_INDEX_10 = 10;
  public static final int STYLEABLE_96_INDEX_11 = 11;
  public static final int STYLEABLE_96_INDEX_12 = 12;
  public static final int STYLEABLE_96_INDEX_13 = 13;
  public static final int STYLEABLE_96_INDEX_14 = 14;
  public static final int STYLEABLE_96_INDEX_15 = 15;
  public static final int STYLEABLE_96_INDEX_16 = 16;
  public static final int STYLEABLE_96_INDEX_17 = 17;
  public static final int STYLEABLE_96_INDEX_18 = 18;
  public static final int STYLEABLE_96_INDEX_19 = 19;
  public static final int STYLEABLE_96_INDEX_20 = 20;
  public static final int STYLEABLE_96_INDEX_21 = 21;
  public static final int STYLEABLE_96_INDEX_22 = 22;
  public static final int STYLEABLE_96_INDEX_23 = 23;
  public static final int STYLEABLE_96_INDEX_24 = 24;
  public static final int STYLEABLE_96_INDEX_25 = 25;
  public static final int STYLEABLE_96_INDEX_26 = 26;
  public static final int STYLEABLE_96_INDEX_27 = 27;
  public static final int STYLEABLE_96_INDEX_30 = 30;
  public static final int STYLEABLE_96_INDEX_31 = 31;
  public static final int STYLEABLE_96_INDEX_32 = 32;
  public static final int STYLEABLE_96_INDEX_33 = 33;
  public static final int STYLEABLE_96_INDEX_34 = 34;
  /**
   * STYLEABLE_102 has a single element, 2130969346, so index 0 is its only valid position.
   */
  public static final int STYLEABLE_102_INDEX_0 = 0;
  /**
   * STYLEABLE_106 has a single element, 2130969159.
   */
  public static final int STYLEABLE_106_INDEX_0 = 0;
  /**
   * STYLEABLE_107 has a single element, 2130968673.
   */
  public static final int STYLEABLE_107_INDEX_0 = 0;
  /**
   * STYLEABLE_109 has ten elements, fully covered by 0 through 9. The stored ids skip 2130968886,
   * but positions count array slots, not id values. So STYLEABLE_109_INDEX_4 reads 2130968885 and
   * STYLEABLE_109_INDEX_5 reads 2130968887.
   */
  public static final int STYLEABLE_109_INDEX_0 = 0;
  public static final int STYLEABLE_109_INDEX_1 = 1;
  public static final int STYLEABLE_109_INDEX_2 = 2;
  public static final int STYLEABLE_109_INDEX_3 = 3;
  public static final int STYLEABLE_109_INDEX_4 = 4;
  public static final int STYLEABLE_109_INDEX_5 = 5;
  public static final int STYLEABLE_109_INDEX_6 = 6;
  public static final int STYLEABLE_109_INDEX_7 = 7;
  public static final int STYLEABLE_109_INDEX_8 = 8;
  public static final int STYLEABLE_109_INDEX_9 = 9;
  /**
   * STYLEABLE_113 has eight elements, fully covered. Index 0 reads 16843039 and
   * STYLEABLE_113_INDEX_7 reads 2130969356.
   */
  public static final int STYLEABLE_113_INDEX_0 = 0;
  public static final int STYLEABLE_113_INDEX_1 = 1;
  public static final int STYLEABLE_113_INDEX_2 = 2;
  public static final int STYLEABLE_113_INDEX_3 = 3;
  public static final int STYLEABLE_113_INDEX_4 = 4;
  public static final int STYLEABLE_113_INDEX_5 = 5;
  public static final int STYLEABLE_113_INDEX_6 = 6;
  public static final int STYLEABLE_113_INDEX_7 = 7;
  /**
   * STYLEABLE_121 has three elements: 16842754, 16842994 and 16843087.
   */
  public static final int STYLEABLE_121_INDEX_0 = 0;
  public static final int STYLEABLE_121_INDEX_1 = 1;
  public static final int STYLEABLE_121_INDEX_2 = 2;
  /**
   * STYLEABLE_122 has 26 elements, fully covered by 0 through 25. The ids 2130969655 to 2130969676
   * fill positions 0 to 21 one-for-one. After that the ids skip 677 and 679 but the positions do
   * not, so STYLEABLE_122_INDEX_22 reads 2130969678 and STYLEABLE_122_INDEX_25 reads 2130969682.
   */
  public static final int STYLEABLE_122_INDEX_0 = 0;
  public static final int STYLEABLE_122_INDEX_1 = 1;
  public static final int STYLEABLE_122_INDEX_2 = 2;
  public static final int STYLEABLE_122_INDEX_3 = 3;
  public static final int STYLEABLE_122_INDEX_4 = 4;
  public static final int STYLEABLE_122_INDEX_5 = 5;
  public static final int STYLEABLE_122_INDEX_6 = 6;
  public static final int STYLEABLE_122_INDEX_7 = 7;
  public static final int STYLEABLE_122_INDEX_8 = 8;
  public static final int STYLEABLE_122_INDEX_9 = 9;
  public static final int STYLEABLE_122_INDEX_10 = 10;
  public static final int STYLEABLE_122_INDEX_11 = 11;
  public static final int STYLEABLE_122_INDEX_12 = 12;
  public static final int STYLEABLE_122_INDEX_13 = 13;
  public static final int STYLEABLE_122_INDEX_14 = 14;
  public static final int STYLEABLE_122_INDEX_15 = 15;
  public static final int STYLEABLE_122_INDEX_16 = 16;
  public static final int STYLEABLE_122_INDEX_17 = 17;
  public static final int STYLEABLE_122_INDEX_18 = 18;
  public static final int STYLEABLE_122_INDEX_19 = 19;
  public static final int STYLEABLE_122_INDEX_20 = 20;
  public static final int STYLEABLE_122_INDEX_21 = 21;
  public static final int STYLEABLE_122_INDEX_22 = 22;
  public static final int STYLEABLE_122_INDEX_23 = 23;
  public static final int STYLEABLE_122_INDEX_24 = 24;
  public static final int STYLEABLE_122_INDEX_25 = 25;
  /**
   * STYLEABLE_123 has sixteen elements, but only positions 0 to 10, 12 and 14 are named.
   * STYLEABLE_123_INDEX_10 reads 16843692. Slot 11 (16844165) is skipped, so
   * STYLEABLE_123_INDEX_12 reads 2130969090 and STYLEABLE_123_INDEX_14 reads 2130969688. Slots 13
   * and 15 are left unnamed.
   */
  public static final int STYLEABLE_123_INDEX_0 = 0;
  public static final int STYLEABLE_123_INDEX_1 = 1;
  public static final int STYLEABLE_123_INDEX_2 = 2;
  public static final int STYLEABLE_123_INDEX_3 = 3;
  public static final int STYLEABLE_123_INDEX_4 = 4;
  public static final int STYLEABLE_123_INDEX_5 = 5;
  public static final int STYLEABLE_123_INDEX_6 = 6;
  public static final int STYLEABLE_123_INDEX_7 = 7;
  public static final int STYLEABLE_123_INDEX_8 = 8;
  public static final int STYLEABLE_123_INDEX_9 = 9;
  public static final int STYLEABLE_123_INDEX_10 = 10;
  public static final int STYLEABLE_123_INDEX_12 = 12;
  public static final int STYLEABLE_123_INDEX_14 = 14;
  /**
   * STYLEABLE_124 has a single element, 2130969738.
   */
  public static final int STYLEABLE_124_INDEX_0 = 0;
  /**
   * STYLEABLE_125 holds 67 elements, the most of any table that has position constants. Its
   * constants run 0 to 56 and then 59 to 66. Slots 57 and 58 hold 2130969522 and 2130969525 and
   * keep later positions from shifting.
   */
  public static final int STYLEABLE_125_INDEX_0 = 0;
  public static final int STYLEABLE_125_INDEX_1 = 1;
  public static final int STYLEABLE_125_INDEX_2 = 2;
  public static final int STYLEABLE_125_INDEX_3 = 3;
  public static final int STYLEABLE_125_INDEX_4 = 4;
  public static final int STYLEABLE_125_INDEX_5 = 5;
  public static final int STYLEABLE_125_INDEX_6 = 6;
  public static final int STYLEABLE_125_INDEX_7 = 7;
  public static final int STYLEABLE_125_INDEX_8 = 8;
  public static final int STYLEABLE_125_INDEX_9 = 9;
  public static final int STYLEABLE_125_INDEX_10 = 10;
  public static final int STYLEABLE_125_INDEX_11 = 11;
  public static final int STYLEABLE_125_INDEX_12 = 12;
  public static final int STYLEABLE_125_INDEX_13 = 13;
  public static final int STYLEABLE_125_INDEX_14 = 14;
  public static final int STYLEABLE_125_INDEX_15 = 15;
  public static final int STYLEABLE_125_INDEX_16 = 16;
  public static final int STYLEABLE_125_INDEX_17 = 17;
  public static final int STYLEABLE_125_INDEX_18 = 18;
  public static final int STYLEABLE_125_INDEX_19 = 19;
  public static final int STYLEABLE_125_INDEX_20 = 20;
  public static final int STYLEABLE_125_INDEX_21 = 21;
  public static final int STYLEABLE_125_INDEX_22 = 22;
  public static final int STYLEABLE_125_INDEX_23 = 23;
  public static final int STYLEABLE_125_INDEX_24 = 24;
  public static final int STYLEABLE_125_INDEX_25 = 25;
  public static final int STYLEABLE_125_INDEX_26 = 26;
  public static final int STYLEABLE_125_INDEX_27 = 27;
  public static final int STYLEABLE_125_INDEX_28 = 28;
  public static final int STYLEABLE_125_INDEX_29 = 29;
  public static final int STYLEABLE_125_INDEX_30 = 30;
  public static final int STYLEABLE_125_INDEX_31 = 31;
  public static final int STYLEABLE_125_INDEX_32 = 32;
  public static final int STYLEABLE_125_INDEX_33 = 33;
  public static final int STYLEABLE_125_INDEX_34 = 34;
  public static final int STYLEABLE_125_INDEX_35 = 35;
  public static final int STYLEABLE_125_INDEX_36 = 36;
  public static final int STYLEABLE_125_INDEX_37 = 37;
  public static final int STYLEABLE_125_INDEX_38 = 38;
  public static final int STYLEABLE_125_INDEX_39 = 39;
  public static final int STYLEABLE_125_INDEX_40 = 40;
  public static final int STYLEABLE_125_INDEX_41 = 41;
  public static final int STYLEABLE_125_INDEX_42 = 42;
  public static final int STYLEABLE_125_INDEX_43 = 43;
  public static final int STYLEABLE_125_INDEX_44 = 44;
  public static final int STYLEABLE_125_INDEX_45 = 45;
  public static final int STYLEABLE_125_INDEX_46 = 46;
  public static final int STYLEABLE_125_INDEX_47 = 47;
  public static final int STYLEABLE_125_INDEX_48 = 48;
  public static final int STYLEABLE_125_INDEX_49 = 49;
  public static final int STYLEABLE_125_INDEX_50 = 50;
  public static final int STYLEABLE_125_INDEX_51 = 51;
  public static final int STYLEABLE_125_INDEX_52 = 52;
  public static final int STYLEABLE_125_INDEX_53 = 53;
  public static final int STYLEABLE_125_INDEX_54 = 54;
  public static final int STYLEABLE_125_INDEX_55 = 55;
  public static final int STYLEABLE_125_INDEX_56 = 56;
  /**
   * Numbering resumes past the two unnamed slots: STYLEABLE_125_INDEX_59 reads 2130969562 and
   * STYLEABLE_125_INDEX_66, the last slot, reads 2130969592.
   */
  public static final int STYLEABLE_125_INDEX_59 = 59;
  public static final int STYLEABLE_125_INDEX_60 = 60;
  public static final int STYLEABLE_125_INDEX_61 = 61;
  public static final int STYLEABLE_125_INDEX_62 = 62;
  public static final int STYLEABLE_125_INDEX_63 = 63;
  public static final int STYLEABLE_125_INDEX_64 = 64;
  public static final int STYLEABLE_125_INDEX_65 = 65;
  public static final int STYLEABLE_125_INDEX_66 = 66;
  /**
   * STYLEABLE_126 has three elements: 16842804, then 2130969002 and 2130969003.
   */
  public static final int STYLEABLE_126_INDEX_0 = 0;
  public static final int STYLEABLE_126_INDEX_1 = 1;
  public static final int STYLEABLE_126_INDEX_2 = 2;
  /**
   * These blank finals, like STYLEABLE_1 above, must each be assigned exactly once in the static
   * initializer, or the class does not compile. Final fixes only the array reference, not its
   * elements, so a write through any reference changes the table for every reader. Most of these
   * arrays have no position constants in this class.
   */
  public static final int[] STYLEABLE_2;
  public static final int[] STYLEABLE_3;
  public static final int[] STYLEABLE_4;
  public static final int[] STYLEABLE_5;
  public static final int[] STYLEABLE_6;
  public static final int[] STYLEABLE_7;
  public static final int[] STYLEABLE_8;
  public static final int[] STYLEABLE_9;
  public static final int[] STYLEABLE_10;
  public static final int[] STYLEABLE_11;
  public static final int[] STYLEABLE_12;
  public static final int[] STYLEABLE_13;
  public static final int[] STYLEABLE_14;
  public static final int[] STYLEABLE_15;
  public static final int[] STYLEABLE_16;
  public static final int[] STYLEABLE_17;
  public static final int[] STYLEABLE_18;
  public static final int[] STYLEABLE_19;
  public static final int[] STYLEABLE_20;
  public static final int[] STYLEABLE_21;
  public static final int[] STYLEABLE_22;
  public static final int[] STYLEABLE_23;
  public static final int[] STYLEABLE_24;
  public static final int[] STYLEABLE_25;
  public static final int[] STYLEABLE_26;
  public static final int[] STYLEABLE_27;
  public static final int[] STYLEABLE_28;
  public static final int[] STYLEABLE_29;
  public static final int[] STYLEABLE_30;
  public static final int[] STYLEABLE_31;
  public static final int[] STYLEABLE_32;
  public static final int[] STYLEABLE_33;
  public static final int[] STYLEABLE_34;
  public static final int[] STYLEABLE_35;
  public static final int[] STYLEABLE_36;
  public static final int[] STYLEABLE_37;
  public static final int[] STYLEABLE_38;
  public static final int[] STYLEABLE_39;
  public static final int[] STYLEABLE_40;
  public static final int[] STYLEABLE_41;
  public static final int[] STYLEABLE_42;
  public static final int[] STYLEABLE_43;
  public static final int[] STYLEABLE_44;
  public static final int[] STYLEABLE_45;
  public static final int[] STYLEABLE_46;
  public static final int[] STYLEABLE_47;
  public static final int[] STYLEABLE_48;
  public static final int[] STYLEABLE_49;
  public static final int[] STYLEABLE_50;
  public static final int[] STYLEABLE_51;
  public static final int[] STYLEABLE_52;
  public static final int[] STYLEABLE_53;
  public static final int[] STYLEABLE_54;
  public static final int[] STYLEABLE_55;
  public static final int[] STYLEABLE_56;
  public static final int[] STYLEABLE_57;
  public static final int[] STYLEABLE_58;
  public static final int[] STYLEABLE_59;
  public static final int[] STYLEABLE_60;
  public static final int[] STYLEABLE_61;
  public static final int[] STYLEABLE_62;
  public static final int[] STYLEABLE_63;
  public static final int[] STYLEABLE_64;
  public static final int[] STYLEABLE_65;
  public static final int[] STYLEABLE_66;
  public static final int[] STYLEABLE_67;
  public static final int[] STYLEABLE_68;
  public static final int[] STYLEABLE_69;
  public static final int[] STYLEABLE_70;
  public static final int[] STYLEABLE_71;
  public static final int[] STYLEABLE_72;
  public static final int[] STYLEABLE_73;
  public static final int[] STYLEABLE_74;
  public static final int[] STYLEABLE_75;
  public static final int[] STYLEABLE_76;
  public static final int[] STYLEABLE_77;
  public static final int[] STYLEABLE_78;
  public static final int[] STYLEABLE_79;
  public static final int[] STYLEABLE_80;
  public static final int[] STYLEABLE_81;
  public static final int[] STYLEABLE_82;
  public static final int[] STYLEABLE_83;
  public static final int[] STYLEABLE_84;
  public static final int[] STYLEABLE_85;
  public static final int[] STYLEABLE_86;
  public static final int[] STYLEABLE_87;
  public static final int[] STYLEABLE_88;
  public static final int[] STYLEABLE_89;
  public static final int[] STYLEABLE_90;
  public static final int[] STYLEABLE_91;
  public static final int[] STYLEABLE_92;
  public static final int[] STYLEABLE_93;
  public static final int[] STYLEABLE_94;
  public static final int[] STYLEABLE_95;
  public static final int[] STYLEABLE_96;
  public static final int[] STYLEABLE_97;
  public static final int[] STYLEABLE_98;
  public static final int[] STYLEABLE_99;
  public static final int[] STYLEABLE_100;
  public static final int[] STYLEABLE_101;
  public static final int[] STYLEABLE_102;
  public static final int[] STYLEABLE_103;
  public static final int[] STYLEABLE_104;
  public static final int[] STYLEABLE_105;
  public static final int[] STYLEABLE_106;
  public static final int[] STYLEABLE_107;
  public static final int[] STYLEABLE_108;
  public static final int[] STYLEABLE_109;
  public static final int[] STYLEABLE_110;
  public static final int[] STYLEABLE_111;
  public static final int[] STYLEABLE_112;
  public static final int[] STYLEABLE_113;
  public static final int[] STYLEABLE_114;
  public static final int[] STYLEABLE_115;
  public static final int[] STYLEABLE_116;
  public static final int[] STYLEABLE_117;
  public static final int[] STYLEABLE_118;
  public static final int[] STYLEABLE_119;
  public static final int[] STYLEABLE_120;
  public static final int[] STYLEABLE_121;
  public static final int[] STYLEABLE_122;
  public static final int[] STYLEABLE_123;
  public static final int[] STYLEABLE_124;
  public static final int[] STYLEABLE_125;
  public static final int[] STYLEABLE_126;
  public static final int[] STYLEABLE_127;
  public static final int[] STYLEABLE_128;
  public static final int[] STYLEABLE_129;
  public static final int[] STYLEABLE_130;
  public static final int[] STYLEABLE_131;
  public static final int[] STYLEABLE_132;
  public static final int[] STYLEABLE_133;
  public static final int[] STYLEABLE_134;
  public static final int[] STYLEABLE_135;
  static {
    // Runs once, when the class is first initialized, for example on the first read of any
    // STYLEABLE_n array, and assigns the arrays in textual order. Reading only the INDEX constants
    // does not run it, because constant variables are resolved at compile time. Each array
    // creation expression makes a new array object, so arrays with equal contents are still
    // distinct.
    STYLEABLE_1 = new int[] {
            2130968645, 2130968652, 2130968653, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968940, 2130968958, 2130968959, 2130968990, 2130969115, 2130969122, 2130969128, 2130969129, 2130969133, 2130969152, 2130969174, 2130969301, 2130969412, 2130969460, 2130969467, 2130969468, 2130969585, 2130969589, 2130969773, 2130969786
    }
    // This semicolon ends the assignment statement; the brace just before it only closes the array
    // initializer, so the pair recurs after every table.
    ;
    // STYLEABLE_2 holds only 16842931, the same id that opens STYLEABLE_40, STYLEABLE_65 and
    // STYLEABLE_96 at position 0.
    STYLEABLE_2 = new int[] {
            16842931
    }
    ;
    // STYLEABLE_3 holds only 16843071, which also appears inside larger tables such as
    // STYLEABLE_25, where it is at position 0.
    STYLEABLE_3 = new int[] {
            16843071
    }
    ;
    // STYLEABLE_4 has length 0. A loop over it runs zero times, and any index, even 0, throws
    // ArrayIndexOutOfBoundsException.
    STYLEABLE_4 = new int[] {
    }
    ;
    // STYLEABLE_5 has six elements. Its first two, 2130968645 and 2130968652, also open
    // STYLEABLE_1.
    STYLEABLE_5 = new int[] {
            2130968645, 2130968652, 2130968800, 2130969115, 2130969589, 2130969786
    }
    ;
    STYLEABLE_6 = new int[] {
            2130969013, 2130969158
    }
    ;
    // STYLEABLE_7 has eight elements: one smaller id, 16842994, followed by seven larger ones.
    STYLEABLE_7 = new int[] {
            16842994, 2130968706, 2130968707, 2130969289, 2130969290, 2130969408, 2130969535, 2130969541
    }
    ;
    // STYLEABLE_8 has the same six values in the same order as STYLEABLE_116, but the two are
    // separate objects. == compares them as different while java.util.Arrays.equals reports them
    // equal, and a write into one leaves the other unchanged.
    STYLEABLE_8 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    }
    ;
    STYLEABLE_9 = new int[] {
            16842960, 16843161
    }
    ;
    STYLEABLE_10 = new int[] {
            16843161, 16843849, 16843850, 16843851
    }
    ;
    // Its eight slots match STYLEABLE_11_INDEX_0 to STYLEABLE_11_INDEX_7 one-for-one. Inserting or
    // reordering a value here would silently move every later constant onto a different id.
    STYLEABLE_11 = new int[] {
            16842964, 16843919, 16844096, 2130968990, 2130969014, 2130969279, 2130969280, 2130969574
    }
    ;
    STYLEABLE_12 = new int[] {
            2130969568, 2130969569, 2130969571, 2130969572
    }
    ;
    // Three elements, each named by a STYLEABLE_13 constant: 2130969275, 2130969276, 2130969277.
    STYLEABLE_13 = new int[] {
            2130969275, 2130969276, 2130969277
    }
    ;
    STYLEABLE_14 = new int[] {
            16843033, 2130969559, 2130969771, 2130969772
    }
    ;
    STYLEABLE_15 = new int[] {
            16843074, 2130969767, 2130969768, 2130969769
    }
    ;
    STYLEABLE_16 = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    }
    ;
    STYLEABLE_17 = new int[] {
            16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968971, 2130968972, 2130968973, 2130968974, 2130968976, 2130968977, 2130968978, 2130968979, 2130968994, 2130969059, 2130969090, 2130969100, 2130969200, 2130969282, 2130969688, 2130969743
    }
    ;
    STYLEABLE_18 = new int[] {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968638, 2130968681, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968709, 2130968710, 2130968748, 2130968758, 2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820, 2130968837, 2130968839, 2130968850, 2130968879, 2130968955, 2130968956, 2130968957, 2130968961, 2130968966, 2130968983, 2130968984, 2130968987, 2130968988, 2130968989, 2130969128, 2130969146, 2130969285, 2130969286, 2130969287, 2130969288, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969437, 2130969438, 2130969439, 2130969459, 2130969461, 2130969475, 2130969478, 2130969479, 2130969480, 2130969512, 2130969513, 2130969514, 2130969515, 2130969551, 2130969552, 2130969653, 2130969711, 2130969713, 2130969714, 2130969715, 2130969717, 2130969718, 2130969719, 2130969720, 2130969731, 2130969732, 2130969788, 2130969789, 2130969792, 2130969793, 2130969835, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858
    }
    ;
    // Twelve values, all named by STYLEABLE_19 constants. Index 6 reads 2130969130 and index 11,
    // the last slot, reads 2130969834.
    STYLEABLE_19 = new int[] {
            2130968646, 2130968656, 2130968657, 2130968659, 2130968660, 2130968661, 2130969130, 2130969131, 2130969358, 2130969418, 2130969833, 2130969834
    }
    ;
    STYLEABLE_20 = new int[] {
            16843065, 2130969120, 2130969153, 2130969369, 2130969528, 2130969530, 2130969801, 2130969804, 2130969806
    }
    ;
    STYLEABLE_21 = new int[] {
            2130968654, 2130968990, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969123, 2130969411, 2130969430, 2130969432, 2130969433
    }
    ;
    STYLEABLE_22 = new int[] {
            16843072, 2130969168
    }
    ;
    // Twenty-two values; STYLEABLE_23_INDEX_20 reads 2130969522, the second-to-last slot. The
    // final value, 2130969525, has no constant.
    STYLEABLE_23 = new int[] {
            16843039, 16843040, 16843840, 2130968654, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130969108, 2130969308, 2130969309, 2130969310, 2130969430, 2130969432, 2130969433, 2130969436, 2130969522, 2130969525
    }
    ;
    STYLEABLE_24 = new int[] {
            2130968619
    }
    ;
    STYLEABLE_25 = new int[] {
            16843071, 16843072, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968870, 2130968871, 2130968873, 2130968874, 2130968876
    }
    ;
    // Forty-two values; slot 2 (16842904) and slot 38 (2130969525) have no constants.
    // STYLEABLE_26_INDEX_37 reads 2130969522.
    STYLEABLE_26 = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968751, 2130968752, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968774, 2130968775, 2130968776, 2130968778, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130969004, 2130969121, 2130969134, 2130969138, 2130969499, 2130969522, 2130969525, 2130969532, 2130969733, 2130969748
    }
    ;
    // STYLEABLE_27 has seven values, matching STYLEABLE_27_INDEX_0 to STYLEABLE_27_INDEX_6.
    STYLEABLE_27 = new int[] {
            2130968750, 2130968770, 2130968771, 2130968772, 2130969517, 2130969542, 2130969543
    }
    ;
    STYLEABLE_28 = new int[] {
            2130969154, 2130969156, 2130969157
    }
    ;
    STYLEABLE_29 = new int[] {
            2130968789, 2130968792
    }
    ;
    STYLEABLE_30 = new int[] {
            2130968790, 2130969346, 2130969518
    }
    ;
    STYLEABLE_31 = new int[] {
            2130968804, 2130968805, 2130968806, 2130968877, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969030, 2130969102, 2130969361, 2130969507, 2130969509, 2130969575, 2130969773, 2130969775, 2130969776, 2130969783, 2130969787
    }
    ;
    STYLEABLE_32 = new int[] {
            2130969213, 2130969214
    }
    ;
    STYLEABLE_33 = new int[] {
            16843173, 16843551, 16844359, 2130968623, 2130969196
    }
    ;
    STYLEABLE_34 = new int[] {
            16843015, 2130968704, 2130968711, 2130968712
    }
    ;
    // STYLEABLE_35 and STYLEABLE_38 share their first thirteen values, 16842948 through 16843072.
    // At position 13 they diverge: 16843551 here and 16843189 there. An index that is valid for
    // one therefore may name a different id in the other.
    STYLEABLE_35 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628, 2130968663, 2130968664, 2130968665, 2130968744, 2130968859, 2130968860, 2130968970, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969110, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969273, 2130969278, 2130969402, 2130969403, 2130969445, 2130969452, 2130969457, 2130969469, 2130969470, 2130969471, 2130969809, 2130969811, 2130969813, 2130969840
    }
    ;
    STYLEABLE_36 = new int[] {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968663, 2130968664, 2130968665, 2130968744, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968856, 2130968859, 2130968860, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969110, 2130969207, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969273, 2130969274, 2130969278
    }
    ;
    STYLEABLE_37 = new int[] {
            2130968862, 2130969456
    }
    ;
    STYLEABLE_38 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628, 2130968663, 2130968664, 2130968665, 2130968744, 2130968855, 2130968859, 2130968860, 2130968954, 2130968970, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969110, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969257, 2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969273, 2130969278, 2130969402, 2130969403, 2130969445, 2130969452, 2130969457, 2130969471, 2130969811, 2130969813
    }
    ;
    STYLEABLE_39 = new int[] {
            2130969195, 2130969573
    }
    ;
    STYLEABLE_40 = new int[] {
            16842931, 2130969210, 2130969211, 2130969212, 2130969261, 2130969271, 2130969272
    }
    ;
    STYLEABLE_41 = new int[] {
            2130968636, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941, 2130968942, 2130968943, 2130969367
    }
    ;
    STYLEABLE_42 = new int[] {
            2130968634, 2130968635, 2130968662, 2130968812, 2130968975, 2130969107, 2130969550, 2130969755
    }
    ;
    STYLEABLE_43 = new int[] {
            2130968990
    }
    ;
    STYLEABLE_44 = new int[] {
            2130968803, 2130968990, 2130969024, 2130969121, 2130969532, 2130969538
    }
    ;
    // STYLEABLE_45: two values, read through STYLEABLE_45_INDEX_0 and STYLEABLE_45_INDEX_1.
    STYLEABLE_45 = new int[] {
            2130968666, 2130968667
    }
    ;
    // Twenty-four values. Position 4 holds 2130968990, the same id found at position 3 of
    // STYLEABLE_11 and at position 1 of STYLEABLE_21, which again shows that position constants do
    // not carry across tables.
    STYLEABLE_46 = new int[] {
            16842766, 2130968654, 2130968655, 2130968680, 2130968990, 2130969004, 2130969036, 2130969037, 2130969043, 2130969044, 2130969045, 2130969047, 2130969051, 2130969052, 2130969053, 2130969121, 2130969132, 2130969360, 2130969466, 2130969499, 2130969522, 2130969525, 2130969532, 2130969829
    }
    ;
    // Single value for STYLEABLE_47_INDEX_0, equal to STYLEABLE_45[0].
    STYLEABLE_47 = new int[] {
            2130968666
    }
    ;
    STYLEABLE_48 = new int[] {
            2130969185, 2130969283
    }
    ;
    STYLEABLE_49 = new int[] {
            2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098
    }
    ;
    STYLEABLE_50 = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969089, 2130969099, 2130969100, 2130969101, 2130969818
    }
    ;
    STYLEABLE_51 = new int[] {
            16843017, 16843264, 2130969103
    }
    ;
    STYLEABLE_52 = new int[] {
            16842755, 16842960, 16842961
    }
    ;
    STYLEABLE_53 = new int[] {
            16842755, 16842961
    }
    ;
    STYLEABLE_54 = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    }
    ;
    STYLEABLE_55 = new int[] {
            16843173, 16844052
    }
    ;
    STYLEABLE_56 = new int[] {
            2130968625, 2130968677, 2130968698, 2130968878, 2130968931, 2130969147, 2130969148, 2130969149, 2130969150, 2130969428, 2130969501, 2130969502, 2130969504, 2130969842
    }
    ;
    STYLEABLE_57 = new int[] {
            2130969308, 2130969309, 2130969310, 2130969430, 2130969432, 2130969433, 2130969436
    }
    ;
    STYLEABLE_58 = new int[] {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969106, 2130969402, 2130969404, 2130969809, 2130969811, 2130969813
    }
    ;
    STYLEABLE_59 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969106, 2130969402, 2130969404, 2130969811, 2130969813, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848
    }
    ;
    STYLEABLE_60 = new int[] {
            2130968933, 2130968970, 2130969106, 2130969193, 2130969404, 2130969445, 2130969447, 2130969448, 2130969449, 2130969450, 2130969544, 2130969811
    }
    ;
    STYLEABLE_61 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969106, 2130969402, 2130969404, 2130969811, 2130969813, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847
    }
    ;
    STYLEABLE_62 = new int[] {
            2130969106, 2130969404, 2130969405, 2130969406, 2130969420, 2130969422, 2130969423, 2130969815, 2130969816, 2130969817, 2130969837, 2130969838, 2130969839
    }
    ;
    STYLEABLE_63 = new int[] {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968663, 2130968664, 2130968665, 2130968744, 2130968859, 2130968860, 2130969110, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969273, 2130969278, 2130969359, 2130969363, 2130969368, 2130969372
    }
    ;
    STYLEABLE_64 = new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968959, 2130968964, 2130969364, 2130969531
    }
    ;
    STYLEABLE_65 = new int[] {
            16842931, 16842996, 16842997, 16843137
    }
    ;
    STYLEABLE_66 = new int[] {
            2130969151, 2130969155
    }
    ;
    STYLEABLE_67 = new int[] {
            16843436, 16843437
    }
    ;
    STYLEABLE_68 = new int[] {
            2130968647, 2130968648, 2130968649, 2130968650
    }
    ;
    STYLEABLE_69 = new int[] {
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323
    }
    ;
    STYLEABLE_70 = new int[] {
            16843296, 2130969539, 2130969540
    }
    ;
    // Twenty-one values. Slots 17 and 18 (2130969522, 2130969525) sit between the named positions
    // 16 and 19.
    STYLEABLE_71 = new int[] {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968886, 2130968990, 2130969133, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140, 2130969499, 2130969522, 2130969525, 2130969577, 2130969578
    }
    ;
    STYLEABLE_72 = new int[] {
            2130968749, 2130969517, 2130969543
    }
    ;
    // Ten values. Slot 0 (16843277) and slot 5 (2130969417) have no constants, and
    // STYLEABLE_73_INDEX_1 reads 2130968945.
    STYLEABLE_73 = new int[] {
            16843277, 2130968945, 2130968946, 2130968947, 2130968948, 2130969417, 2130969477, 2130969860, 2130969861, 2130969862
    }
    ;
    STYLEABLE_74 = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130969166, 2130969178, 2130969179, 2130969186, 2130969187, 2130969191
    }
    ;
    STYLEABLE_75 = new int[] {
            16843237, 2130968728, 2130968751, 2130968753, 2130968754, 2130968755, 2130968756, 2130969499, 2130969522, 2130969525, 2130969570, 2130969577, 2130969578
    }
    ;
    STYLEABLE_76 = new int[] {
            2130968711, 2130968743, 2130969830
    }
    ;
    STYLEABLE_77 = new int[] {
            2130968960, 2130968962, 2130968963, 2130968965, 2130969201
    }
    ;
    STYLEABLE_78 = new int[] {
            2130968711, 2130969830
    }
    ;
    STYLEABLE_79 = new int[] {
            2130969522, 2130969525
    }
    ;
    STYLEABLE_80 = new int[] {
            16843958, 16844159, 2130969282
    }
    ;
    STYLEABLE_81 = new int[] {
            16842804, 16844159, 2130969282
    }
    ;
    STYLEABLE_82 = new int[] {
            2130968791, 2130969194
    }
    ;
    STYLEABLE_83 = new int[] {
            2130969302, 2130969304, 2130969411, 2130969586, 2130969774
    }
    ;
    STYLEABLE_84 = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    }
    ;
    STYLEABLE_85 = new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968624, 2130968863, 2130969139, 2130969140, 2130969419, 2130969529, 2130969795
    }
    ;
    STYLEABLE_86 = new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969465, 2130969579
    }
    ;
    STYLEABLE_87 = new int[] {
            2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378
    }
    ;
    STYLEABLE_88 = new int[] {
            2130968627, 2130968628, 2130968970, 2130969401, 2130969403, 2130969445, 2130969469, 2130969470, 2130969471, 2130969811
    }
    ;
    STYLEABLE_89 = new int[] {
            2130969421, 2130969424
    }
    ;
    STYLEABLE_90 = new int[] {
            2130968632, 2130968932, 2130969207, 2130969379, 2130969402, 2130969533
    }
    ;
    STYLEABLE_91 = new int[] {
            2130968949, 2130969208
    }
    ;
    STYLEABLE_92 = new int[] {
            2130969684, 2130969685, 2130969686
    }
    ;
    STYLEABLE_93 = new int[] {
            16843093, 16843097, 16843173, 2130969307, 2130969522
    }
    ;
    STYLEABLE_94 = new int[] {
            2130968654, 2130968990, 2130969164, 2130969165, 2130969170, 2130969171, 2130969175, 2130969176, 2130969177, 2130969189, 2130969190, 2130969191, 2130969199, 2130969365
    }
    ;
    STYLEABLE_95 = new int[] {
            2130969114, 2130969173, 2130969366, 2130969430, 2130969436
    }
    ;
    // Thirty-five values. STYLEABLE_96_INDEX_4 reads 2130968683, the first of the larger ids after
    // four smaller ones.
    STYLEABLE_96 = new int[] {
            16842931, 16842964, 16842973, 16843039, 2130968683, 2130968962, 2130968963, 2130968981, 2130968990, 2130969114, 2130969165, 2130969167, 2130969169, 2130969170, 2130969171, 2130969172, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969188, 2130969191, 2130969192, 2130969365, 2130969522, 2130969525, 2130969580, 2130969581, 2130969582, 2130969583, 2130969796
    }
    ;
    STYLEABLE_97 = new int[] {
            2130968788, 2130969683
    }
    ;
    STYLEABLE_98 = new int[] {
            2130968637, 2130968967, 2130968968, 2130968969, 2130969281, 2130969355, 2130969362, 2130969407, 2130969415, 2130969426, 2130969500, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969797, 2130969798, 2130969799
    }
    ;
    STYLEABLE_99 = new int[] {
            16843126, 16843465, 2130969427
    }
    ;
    STYLEABLE_100 = new int[] {
            2130969567
    }
    ;
    STYLEABLE_101 = new int[] {
            16842972, 16843551, 2130969249, 2130969402, 2130969840
    }
    ;
    STYLEABLE_102 = new int[] {
            2130969346
    }
    ;
    STYLEABLE_103 = new int[] {
            2130969370, 2130969832
    }
    ;
    STYLEABLE_104 = new int[] {
            2130969429, 2130969435
    }
    ;
    STYLEABLE_105 = new int[] {
            16842948, 16842987, 16842993, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969209, 2130969497, 2130969549, 2130969560
    }
    ;
    STYLEABLE_106 = new int[] {
            2130969159
    }
    ;
    STYLEABLE_107 = new int[] {
            2130968673
    }
    ;
    STYLEABLE_108 = new int[] {
            16842970, 16843039, 16843296, 16843364, 2130968793, 2130968854, 2130968950, 2130969109, 2130969141, 2130969206, 2130969472, 2130969473, 2130969510, 2130969511, 2130969584, 2130969593, 2130969841
    }
    ;
    // Ten values in increasing order with one id skipped between slots 4 and 5; every slot has a
    // constant.
    STYLEABLE_109 = new int[] {
            2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891
    }
    ;
    STYLEABLE_110 = new int[] {
            2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130969522, 2130969525, 2130969577, 2130969578
    }
    ;
    STYLEABLE_111 = new int[] {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969111, 2130969112, 2130969197, 2130969198, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969764, 2130969765, 2130969766, 2130969770, 2130969801, 2130969802, 2130969803, 2130969805
    }
    ;
    STYLEABLE_112 = new int[] {
            2130969546, 2130969547, 2130969548
    }
    ;
    STYLEABLE_113 = new int[] {
            16843039, 2130968612, 2130968629, 2130968651, 2130968654, 2130968655, 2130968990, 2130969356
    }
    ;
    STYLEABLE_114 = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969460
    }
    ;
    STYLEABLE_115 = new int[] {
            16842960, 2130968861
    }
    ;
    STYLEABLE_116 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    }
    ;
    STYLEABLE_117 = new int[] {
            16843161
    }
    ;
    STYLEABLE_118 = new int[] {
            2130968951
    }
    ;
    STYLEABLE_119 = new int[] {
            16843044, 16843045, 16843074, 2130969534, 2130969553, 2130969651, 2130969652, 2130969654, 2130969761, 2130969762, 2130969763, 2130969800, 2130969807, 2130969808
    }
    ;
    STYLEABLE_120 = new int[] {
            2130969830
    }
    ;
    STYLEABLE_121 = new int[] {
            16842754, 16842994, 16843087
    }
    ;
    // Twenty-six values; all 26 slots have STYLEABLE_122 constants.
    STYLEABLE_122 = new int[] {
            2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969678, 2130969680, 2130969681, 2130969682
    }
    ;
    // Sixteen values. The six smallest ids occupy positions 0 to 5, and the four largest occupy
    // positions 12 to 15.
    STYLEABLE_123 = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969090, 2130969100, 2130969688, 2130969743
    }
    ;
    STYLEABLE_124 = new int[] {
            2130969738
    }
    ;
    // Sixty-seven values. The first seven are smaller ids at positions 0 to 6, so
    // STYLEABLE_125_INDEX_7 reads 2130968687, the first larger id.
    STYLEABLE_125 = new int[] {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969015, 2130969116, 2130969117, 2130969118, 2130969119, 2130969124, 2130969125, 2130969126, 2130969127, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969453, 2130969454, 2130969455, 2130969462, 2130969463, 2130969464, 2130969522, 2130969525, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969590, 2130969591, 2130969592
    }
    ;
    // STYLEABLE_126: three values, fully covered by its three constants.
    STYLEABLE_126 = new int[] {
            16842804, 2130969002, 2130969003
    }
    ;
    STYLEABLE_127 = new int[] {
            16842927, 16843072, 2130968705, 2130968801, 2130968802, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130969301, 2130969303, 2130969357, 2130969365, 2130969409, 2130969410, 2130969460, 2130969585, 2130969587, 2130969588, 2130969773, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969784, 2130969785
    }
    ;
    STYLEABLE_128 = new int[] {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654
    }
    ;
    STYLEABLE_129 = new int[] {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969809
    }
    ;
    STYLEABLE_130 = new int[] {
            16842960, 2130968644, 2130968857, 2130968858, 2130968985, 2130969208, 2130969399, 2130969445, 2130969561, 2130969810, 2130969812
    }
    ;
    STYLEABLE_131 = new int[] {
            2130968861, 2130969493, 2130969494, 2130969495, 2130969496
    }
    ;
    STYLEABLE_132 = new int[] {
            16842752, 16842970, 2130969431, 2130969434, 2130969753
    }
    ;
    STYLEABLE_133 = new int[] {
            16842964, 2130968654, 2130968655
    }
    ;
    // STYLEABLE_134 holds only 16842948, the id that opens STYLEABLE_35, STYLEABLE_36,
    // STYLEABLE_38 and STYLEABLE_63 at position 0.
    STYLEABLE_134 = new int[] {
            16842948
    }
    ;
    // Last assignment in the initializer. Once it completes, every blank-final array is set and
    // the class finishes initializing, so no reader observes a null table after initialization.
    STYLEABLE_135 = new int[] {
            16842960, 16842994, 16842995
    }
    ;
  }
}
