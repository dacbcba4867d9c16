package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Calcoli sui campi del quadro G (lavoro autonomo)
 */
public class CalcoliQuadroG {

	public enum Campo {
		G00101, // compensi
		G01401  // valore dei beni strumentali
	}

	public CalcoliQuadroG(Hashtable posizione) {
	}

	public double getG00101(Hashtable posizione) throws Exception {
		return CalcoliUtili.getDoubleValue(Campo.G00101.name(), posizione);
	}

}
