package zallavo.IDTE.studi2015.motore.crisi.efficienzaproduttiva;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;
import zallavo.IDTE.studi2015.motore.crisi.common.Annualita;

/**
 * Ore settimanali (ORE_SETT_nAP_N) e settimane lavorate (SETTIMANE_nAP_N) del
 * professionista in un anno precedente, rapportate a 40 ore per 52 settimane
 */
public class StudioConOreSettimaneAP implements IStudioConOreSettimane {

	private String mAnno;

	public StudioConOreSettimaneAP(Annualita annualita) {
		mAnno = annualita.name().replace("ANNUALITA_", "");
	}

	@Override
	public double getAddettiDaOreSettimane(Calcolo calcolo) throws Exception {
		return calcolo.getDoubleValue("ORE_SETT_" + mAnno + "_N") / 40
				* calcolo.getDoubleValue("SETTIMANE_" + mAnno + "_N") / 52;
	}

}
