package br.com.alvonia.gedi.enums;

/**
 * Enumerator of alignments supported.
 */
public enum GEDI_PRNTR_e_Alignment {
	/**
	 * Left aligned.
	 */
	LEFT,
	/**
	 * Center aligned.
	 */
	CENTER,
	/**
	 * Right aligned.
	 */
	RIGHT
}
