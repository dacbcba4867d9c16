package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Incidenza dei costi residuali sul valore della produzione (soglia massima).
 * Il maggior ricavo aggiunge la differenza tra il ricavo teorico con il fattore
 * di abbattimento normalizzato e quello dichiarato (KGRIST).
 */
public class IncCosGestValProdNE extends IndiceNE {

	private double ricavoNormalizzato;

	/**
	 * @param ricavoNormalizzato ricavo teorico con il fattore di abbattimento normalizzato
	 */
	public IncCosGestValProdNE(Calcolo calcolo, String descrizione, double sogliaRiferimento, double coeff,
			double ricavoNormalizzato) throws Exception {
		super(calcolo, descrizione, sogliaRiferimento);
		this.ricavoNormalizzato = ricavoNormalizzato;

		Hashtable posizione = calcolo.getPosizione();
		double costiResiduali = CalcoliUtili.getCostiResiduali(posizione) - CalcoliUtili.getOneriGiornaliOmaggio(posizione);
		// ricavi + rimanenze finali - esistenze iniziali (merci e opere ultrannuali)
		double valoreProduzione = CalcoliUtili.getRicavi(posizione) + calcolo.sommaCampi("F01301", "F00702")
				- calcolo.sommaCampi("F01201", "F00602");

		calcolaSogliaMassima(costiResiduali, valoreProduzione, coeff, calcolo.getDoubleValue("KNFCNO") / 100000);
		if (!coerente) {
			maggiorRicavo += ricavoNormalizzato - calcolo.getDoubleValue("KGRIST");
		}
	}

	public double getRicavoNormalizzato() {
		return ricavoNormalizzato;
	}

}
