/*
 * Lists the mattone codes T01 to T08, some split into A and B variants, plus NON_VALORIZZATO.
 */
package zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale;

public enum MattoneCrisi {

	NON_VALORIZZATO,
	MATTONE_T01,
	MATTONE_T02,
	MATTONE_T03,
	MATTONE_T04A,
	MATTONE_T04B,
	MATTONE_T05,
	MATTONE_T06A,
	MATTONE_T06B,
	MATTONE_T07,
	MATTONE_T08;
	
}
