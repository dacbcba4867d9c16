/*
 * Computes a headcount from the values A00101, A00201 and A00301, plus either a weighted unit or
 * A00502 read as a percentage, optionally floored at one.
 */
package zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

public class NumeroAddettiVK28U {

	private double A00101;
	
	private double A00201;
	
	private double A00301;
	
	private double A00502;
	
	public double getAddetti(Calcolo calcolo, boolean minimoAdUno, double ponderazione) throws Exception {
		A00101 = calcolo.getDoubleValue("A00101");
		A00201 = calcolo.getDoubleValue("A00201");
		A00301 = calcolo.getDoubleValue("A00301");
		
		double addetti = 0;
		// A00502 is read only on this branch. Example: ponderazione 1, A00101 156, A00201 156,
		// A00301 0 gives 1 + 312/312 = 2.
		if (calcolo.isCodFisc()) {
			addetti = 1.0 * ponderazione + (A00101 +  A00201)/312 + A00301;
		} else {
			A00502 = calcolo.getDoubleValue("A00502");
			addetti = A00502/100.0 + (A00101 +  A00201)/312 + A00301;
		}
		// Example: 0.4 becomes 1.0 when minimoAdUno is set.
		if (minimoAdUno && addetti < 1) {
			addetti = 1.0;
		}
		
		return addetti;
	}
}
