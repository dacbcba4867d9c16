/*
 * Builds the explanation and the on-screen warning for the residual-costs incidence index when
 * that index is not coherent. impostaAlert reads declared amounts from the posizione table through
 * CalcoliUtili and combines them with the index's calculated value, threshold, normal value,
 * coefficient and extra revenue. It stores the result as an HTML table under the key
 * "OneriDiversi" in dettagli, then shows the matching label and error button on the FrmEsito. A
 * coherent index leaves every argument untouched.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosGestValProdNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

/**
 * Holds no state, so one instance can serve any number of calls.
 */
public class AlertIncCosGestValProdNE {

	public AlertIncCosGestValProdNE() {

	}

	/**
	 * indiceNE must really be an IncCosGestValProdNE, because row (L) casts it; myMP's
	 * error-button table must have an "OneriDiversi" entry.
	 */
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP, Esito es, Hashtable dettagli)
			throws Exception {

		if (!indiceNE.isCoerente()) {

			// NumberFormat.getInstance follows the JVM default locale; raising the minimum
			// fraction digits above the default maximum also raises the maximum, so nf4 and nf5
			// print exactly 4 and 5 decimals.
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);
			NumberFormat nf5 = NumberFormat.getInstance();
			nf5.setMinimumFractionDigits(5);
			NumberFormat nf4 = NumberFormat.getInstance();
			nf4.setMinimumFractionDigits(4);

			// Net declared residual costs are row (C), the base of the excess (E) and the amount
			// in the label text; for example 12,000 of residual costs minus 2,000 of gift-day
			// charges gives C = 10,000, and with D = 7,500 the excess is 2,500.
			double costiResiduali = CalcoliUtili.getCostiResiduali(posizione);
			costiResiduali -= CalcoliUtili.getOneriGiornaliOmaggio(posizione);
			String nomeIndicatore = indiceNE.getDescrizione();
			// -1 stays when the lookup throws, since the exception is swallowed; row (G) then
			// reads -1 with five decimals, and a stored 95000 shows as 0.95000.
			double FC_DICH = -1;
			try {
				FC_DICH = CalcoliUtili.getDoubleValue("KNFCDI", posizione) / 100000;
			} catch (Exception e) {
			}
			double FC_NEW = -1;
			try {
				FC_NEW = CalcoliUtili.getDoubleValue("KNFCNO", posizione) / 100000;
			} catch (Exception e) {
			}

			// The (M) formula in the table is a label only; its amount comes from getMaggiorRicavo
			// and is not recomputed here. The KGRIST lookup is not guarded, so if it throws,
			// nothing is stored or shown.
			String dettaglio = "<html><body><p>È stato calcolato l'indicatore \"" + nomeIndicatore
					+ "\", che si è rilevato essere superiore ai valori normali riscontrabili per il modello organizzativo<br>"
					+ "(cluster) di appartenenza. La parte di detti costi (oneri diversi di gestione ed altre componenti negative) eccedente rispetto al valore considerato normale viene<br>"
					+ "utilizzata ai fini dei ricavi teorici di riferimento." + "</p>"
					+ "<table style=\"width:700px;\">"
					+ "<tr><td>- Incidenza dei costi residuali sul valore della produzione (valore calcolato)\t\t\t\t</td><td>(A)\t\t</td><td> "
					+ numberFormat.format(indiceNE.getValoreCalcolato()) + " %</td></tr>"
					+ "<tr><td>- Incidenza dei costi residuali sul valore della produzione (soglia massima)\t\t\t\t</td><td>(B)\t\t</td><td> "
					+ numberFormat.format(indiceNE.getSogliaRiferimento()) + " %</td></tr>"
					+ "<tr><td>- Costi residuali (valore dichiarato)\t\t\t\t\t\t\t\t\t\t</td><td>(C)\t\t</td><td>€ "
					+ numberFormat.format(costiResiduali) + "</td></tr>"
					+ "<tr><td>- Costi residuali (valore normale)\t\t\t                    \t\t\t</td><td>(D)\t\t</td><td>€ "
					+ numberFormat.format(indiceNE.getValoreNormale()) + "</td></tr>"
					+ "<tr><td>- Costi residuali (valore eccedente)\t\t\t                \t\t\t</td><td>(E)=(C-D)\t</td><td>€ "
					+ numberFormat.format(costiResiduali - indiceNE.getValoreNormale()) + "</td></tr>"
					+ "<tr><td>- Coefficiente di determinazione del Maggior Ricavo            \t\t\t</td><td>(F)\t\t</td><td>  "
					+ nf4.format(indiceNE.getCoeff()) + "</td></tr>"
					+ "<tr><td>- Fattore di abbattimento (calcolato sui dati dichiarati)       \t\t\t</td><td>(G)\t\t</td><td>  "
					+ nf5.format(FC_DICH) + "</td></tr>"
					+ "<tr><td>- Fattore di abbattimento (calcolato sui dati normalizzati)     \t\t\t</td><td>(H)\t\t</td><td>  "
					+ nf5.format(FC_NEW) + "</td></tr>"
					+ "<tr><td>- Ricavo teorico con fattore di abbattimento dichiarato\t\t\t\t\t</td><td>(I)\t\t</td><td>€ "
					+ numberFormat.format(CalcoliUtili.getDoubleValue("KGRIST", posizione)) + "</td></tr>"
					+ "<tr><td>- Ricavo teorico con fattore di abbattimento normalizzato\t\t\t\t</td><td>(L)\t\t</td><td>€ "
					+ numberFormat.format(((IncCosGestValProdNE) indiceNE).getRicavoNormalizzato()) + "</td></tr>"
					+ "<tr><td>- Maggiori Ricavi da Normalità Economica             \t\t\t\t\t</td><td>(M)=(E*F*H + (L-I))\t</td><td>€ "
					+ numberFormat.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" + "</table>" + "</body>"
					+ "</html>";

			// Replaces any text already stored under this key.
			dettagli.put("OneriDiversi", dettaglio);
			myMP.getJLabelOneriDiversiError().setVisible(true);
			String errTmp = "I costi diversi sono al di sopra del valore di normalità per € "
					+ numberFormat.format(costiResiduali - indiceNE.getValoreNormale()) + ".";
			// The message passes through MetodiUtili.spezzaStringaPerJLabel with 60 as its limit
			// before it goes on the label.
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
			myMP.getJLabelOneriDiversiError().setText(errTmp);
			// Uses the same key as dettagli, so the button matches the stored explanation.
			myMP.getErrorButtonHash().get("OneriDiversi").setVisible(true);

		}

	}

}
