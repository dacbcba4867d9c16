package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Calcoli sui campi del quadro F
 * 
 * F02001 oneri diversi di gestione, F02002 di cui spese per giornali, libri e
 * omaggi, F02101 altre componenti negative
 */
public class CalcoliQuadroF {

	public enum Campo {
		F00602, // esistenze iniziali opere, forniture e servizi ultrannuali
		F00702, // rimanenze finali opere, forniture e servizi ultrannuali
		F01201, // esistenze iniziali merci
		F01301, // rimanenze finali merci
		F02901  // valore dei beni strumentali
	}

	public double getOneriDiversiGestioneNetto2015(Hashtable posizione) throws Exception {
		return CalcoliUtili.getDoubleValue("F02001", posizione) - CalcoliUtili.getDoubleValue("F02002", posizione);
	}

	public double getDeltaComponentiNegativi(Hashtable posizione) throws Exception {
		return CalcoliUtili.getDoubleValue("F02101", posizione);
	}

}
