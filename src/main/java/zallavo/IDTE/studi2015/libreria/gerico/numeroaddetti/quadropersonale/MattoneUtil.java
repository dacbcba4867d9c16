package zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.SezioniFactory.Sezione;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mattoni del quadro del personale di ogni studio
 */
public abstract class MattoneUtil {

	/**
	 * Mattone del quadro del personale con le sue sezioni
	 */
	public class MattoneInfo {

		private List<Sezione> mSezioni;

		public MattoneInfo(String mattone) {
			mSezioni = mSezioniFactory.getSezioni(mattone);
		}

		public List<Sezione> getSezioni() {
			return mSezioni;
		}
	}

	private SezioniFactory mSezioniFactory;

	private Map<String, List<MattoneInfo>> mMappaInfo;

	public MattoneUtil(SezioniFactory sezioniFactory) {
		mSezioniFactory = sezioniFactory;
		mMappaInfo = caricaMappaInfo();
	}

	/**
	 * @return per ogni studio i suoi mattoni: uno solo, oppure quello
	 *         dell'impresa e quello del lavoro autonomo
	 */
	protected abstract Map<String, List<MattoneInfo>> caricaMappaInfo();

	protected void put(Map<String, List<MattoneInfo>> mappaInfo, String studio, String mattone) {
		List<MattoneInfo> mattoni = new ArrayList<MattoneInfo>();
		mattoni.add(new MattoneInfo(mattone));
		mappaInfo.put(studio, mattoni);
	}

	protected void put2(Map<String, List<MattoneInfo>> mappaInfo, String studio, String mattoneImpresa,
			String mattoneAutonomo) {
		List<MattoneInfo> mattoni = new ArrayList<MattoneInfo>();
		mattoni.add(new MattoneInfo(mattoneImpresa));
		mattoni.add(new MattoneInfo(mattoneAutonomo));
		mappaInfo.put(studio, mattoni);
	}

	/**
	 * @param studio
	 * @param tipoReddito 1 impresa, 2 lavoro autonomo
	 * @return il mattone dello studio per il tipo di reddito
	 * @throws Exception se lo studio non ha un mattone
	 */
	public MattoneInfo getMattoneInfo(String studio, int tipoReddito) throws Exception {
		List<MattoneInfo> mattoni = mMappaInfo.get(studio);
		if (mattoni == null) {
			throw new Exception("Nessun mattone del quadro del personale per lo studio " + studio);
		}
		return mattoni.get(tipoReddito == 2 ? mattoni.size() - 1 : 0);
	}

}
