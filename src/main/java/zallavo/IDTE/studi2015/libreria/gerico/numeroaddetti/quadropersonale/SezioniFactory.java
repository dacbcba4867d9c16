package zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale;

import java.util.List;

/**
 * Sezioni del quadro del personale che compongono ogni mattone
 */
public interface SezioniFactory {

	public List<Sezione> getSezioni(String mattone);

	/**
	 * Campo del quadro del personale e il suo divisore: 312 per le giornate, 100
	 * per le percentuali, 1 per il numero di persone
	 */
	public static class Sezione {

		private String mCampo;
		private double mDivisore;

		public Sezione(String campo, double divisore) {
			mCampo = campo;
			mDivisore = divisore;
		}

		public String getCampo() {
			return mCampo;
		}

		public double getDivisore() {
			return mDivisore;
		}
	}

}
