package zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.SezioniFactory;
import zallavo.IDTE.studi2015.motore.crisi.common.Annualita;

import java.util.ArrayList;
import java.util.List;

/**
 * Sezioni dei mattoni crisi per un anno precedente: GG_DIP_nAP_N giornate
 * retribuite dei dipendenti, PERC_SOCI_nAP_P percentuale di lavoro di titolare,
 * soci e familiari (imprese), COLL_nAP_N collaboratori e associati (lavoro autonomo)
 */
public class SezioniCrisiFactory implements SezioniFactory {

	private String mAnno;

	public SezioniCrisiFactory(Annualita annualita) {
		mAnno = annualita.name().replace("ANNUALITA_", "");
	}

	@Override
	public List<Sezione> getSezioni(String mattone) {
		List<Sezione> sezioni = new ArrayList<Sezione>();
		sezioni.add(new Sezione("GG_DIP_" + mAnno + "_N", 312));

		switch (MattoneCrisi.valueOf(mattone)) {
		case MATTONE_T04B:
		case MATTONE_T05:
		case MATTONE_T06B:
		case MATTONE_T07:
		case MATTONE_T08:
			// lavoro autonomo: il professionista conta per le ore settimanali
			sezioni.add(new Sezione("COLL_" + mAnno + "_N", 1));
			break;
		default:
			sezioni.add(new Sezione("PERC_SOCI_" + mAnno + "_P", 100));
		}
		return sezioni;
	}

}
