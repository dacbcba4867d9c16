/*
 * Builds the explanation and the warning for the index of non-financial-lease canons on movable
 * assets. It acts when the index is incoherent and reports a nonzero extra revenue. It casts the
 * index to IncCosLocNFNE to read the theoretical revenue computed from the canons and the one
 * computed from the asset value. It stores an HTML table of these under "ValBeniStrumNFin", then
 * shows the third asset-value label with a fixed message saying the canons are zero, and the
 * matching error button.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosLocNFNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

public class AlertIncCosLocNFNE {

	public AlertIncCosLocNFNE() {

	}

	/**
	 * Only reaches the cast when the condition holds, so a non-IncCosLocNFNE index throws
	 * ClassCastException only in that case and before anything is stored.
	 */
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP, Esito es, Hashtable dettagli)
			throws Exception {

		// Negative extra revenue also triggers the alert, since only zero is excluded.
		if (!indiceNE.isCoerente() && indiceNE.getMaggiorRicavo() != 0) {

			IncCosLocNFNE incCosLocNFNE = (IncCosLocNFNE) indiceNE;

			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);

			String nomeIndicatore = indiceNE.getDescrizione();

			// The (F) = (E-D) label is text only; the amount is getMaggiorRicavo. For example D =
			// 1,000 and E = 4,000 would be shown with F = 3,000 if the index computes it that way.
			// Every amount uses two decimals.
			String dettaglio = "<html><body><p>È stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si è<br>"
					+ "rilevato essere nullo e quindi non normale. In assenza di detti costi, il relativo valore dei beni strumentali mobili"
					+ " viene utilizzato ai fini dei ricavi teorici di riferimento." + "</p>"
					+ "<table style=\"width:700px;\">"
					+ "<tr><td>- Incidenza dei costi per beni mobili acquisiti in dipendenza di contratti di locazione non finanziaria (valore calcolato)\t\t\t\t\t\t\t</td><td>(A)\t\t</td><td> "
					+ numberFormat.format(incCosLocNFNE.getValoreCalcolato()) + " %</td></tr>"
					+ "<tr><td>- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione non finanziaria (valore dichiarato)\t\t\t\t\t\t\t\t\t\t</td><td>(B)\t\t</td><td>€ "
					+ numberFormat.format(CalcoliUtili.getCostoGodBeniTerLocazione(posizione)) + "</td></tr>"
					+ "<tr><td>- Valore beni strumentali mobili acquisiti in dipendenza di contratti di locazione non finanziaria (valore dichiarato)\t\t\t        \t\t\t</td><td>(C)\t\t</td><td>€ "
					+ numberFormat.format(CalcoliUtili.getValBeniStrumMobLocazione(posizione)) + "</td></tr>"
					+ "<tr><td>- Ricavo teorico calcolato sulla base dei canoni per beni mobili acquisiti in dipendenza di contratti di locazione non finanziaria\t\t\t\t\t</td><td>(D)\t\t</td><td>€ "
					+ numberFormat.format(incCosLocNFNE.getRicavoTeoricoCanoni()) + "</td></tr>"
					+ "<tr><td>- Ricavo teorico calcolato sulla base del valore per beni strumentali mobili acquisiti in dipendenza di contratti di locazione non finanziaria     </td><td>(E)\t\t</td><td>€ "
					+ numberFormat.format(incCosLocNFNE.getRicavoTeoricoVal()) + "</td></tr>"
					+ "<tr><td>- Maggiori Ricavi da Normalità Economica\t\t\t            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(F)=(E-D)\t</td><td>€ "
					+ numberFormat.format(incCosLocNFNE.getMaggiorRicavo()) + "</td></tr>" + "</table>" + "</body>"
					+ "</html>";

			// The key matches the error button shown at the end, so the button leads to this text.
			dettagli.put("ValBeniStrumNFin", dettaglio);
			myMP.getJLabelValBeniStrumError3().setVisible(true);
			// The message carries no amount, unlike the other two alerts.
			String errTmp = "I canoni per beni mobili in dipendenza di contratti di locazione non finanziaria sono nulli.";
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
			myMP.getJLabelValBeniStrumError3().setText(errTmp);
			myMP.getErrorButtonHash().get("ValBeniStrumNFin").setVisible(true);

		}
	}

}
