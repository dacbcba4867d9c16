package zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili;

import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.util.Hashtable;

/**
 * Spese per il lavoro dipendente
 * 
 * F01701 spese per lavoro dipendente, F01702 spese per altre prestazioni di
 * lavoro (collaboratori)
 */
public class CE_SPS_DIP {

	private double mSpese;

	public CE_SPS_DIP(Hashtable posizione, boolean conCollaboratori) throws Exception {
		mSpese = CalcoliUtili.getDoubleValue("F01701", posizione);
		if (conCollaboratori) {
			mSpese += CalcoliUtili.getDoubleValue("F01702", posizione);
		}
	}

	/**
	 * @param minimoZero se true le spese negative valgono 0
	 * @return
	 */
	public double getMAX_CE_SPS_DIP_EURO(boolean minimoZero) {
		return minimoZero ? Math.max(0, mSpese) : mSpese;
	}

}
