package zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.MattoneUtil;
import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.SezioniFactory.Sezione;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;

/**
 * Numero degli addetti dalle sezioni del mattone dello studio
 */
public class NumeroAddetti {

	/**
	 * @param calcolo
	 * @param mattoneUtil mattoni degli studi
	 * @param studioConOreSettimane se non null, aggiunge gli addetti dalle ore settimanali
	 * @param minimoAUno
	 * @param ponderazione ponderazione del numero di persone
	 * @return
	 * @throws Exception
	 */
	public double calcola(Calcolo calcolo, MattoneUtil mattoneUtil, IStudioConOreSettimane studioConOreSettimane,
			boolean minimoAUno, double ponderazione) throws Exception {

		double addetti = 0;
		for (Sezione sezione : mattoneUtil.getMattoneInfo(calcolo.getCodiceStudio(), calcolo.tipoReddito).getSezioni()) {
			double valore = calcolo.getDoubleValue(sezione.getCampo()) / sezione.getDivisore();
			// solo il numero di persone si pondera
			addetti += sezione.getDivisore() == 1 ? valore * ponderazione : valore;
		}

		if (studioConOreSettimane != null) {
			addetti += studioConOreSettimane.getAddettiDaOreSettimane(calcolo);
		}

		if (minimoAUno && addetti < 1) {
			addetti = 1;
		}
		return addetti;
	}

}
