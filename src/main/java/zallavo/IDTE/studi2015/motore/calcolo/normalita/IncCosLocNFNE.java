package zallavo.IDTE.studi2015.motore.calcolo.normalita;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Incidenza dei canoni per beni mobili in locazione non finanziaria rispetto
 * al valore degli stessi: non e' normale quando i canoni sono nulli. Il
 * maggior ricavo e' la differenza tra i ricavi teorici calcolati sul valore
 * dei beni e sui canoni.
 */
public class IncCosLocNFNE extends IndiceNE {

	private double ricavoTeoricoCanoni;

	private double ricavoTeoricoVal;

	public IncCosLocNFNE(Calcolo calcolo, String descrizione, double ricavoTeoricoCanoni, double ricavoTeoricoVal)
			throws Exception {
		// nessuna soglia: e' anomalo il canone nullo
		super(calcolo, descrizione, 0);
		this.ricavoTeoricoCanoni = ricavoTeoricoCanoni;
		this.ricavoTeoricoVal = ricavoTeoricoVal;

		Hashtable posizione = calcolo.getPosizione();
		double canoni = CalcoliUtili.getCostoGodBeniTerLocazione(posizione);
		valoreCalcolato = 100 * canoni / CalcoliUtili.getValBeniStrumMobLocazione(posizione);
		coerente = canoni != 0;
		if (!coerente) {
			maggiorRicavo = ricavoTeoricoVal - ricavoTeoricoCanoni;
		}
	}

	public double getRicavoTeoricoCanoni() {
		return ricavoTeoricoCanoni;
	}

	public double getRicavoTeoricoVal() {
		return ricavoTeoricoVal;
	}

}
