/*
 * Builds the explanation and the warning for the index of financial-lease costs on movable assets.
 * It acts only when the index is incoherent and its extra revenue is positive. It builds an HTML
 * table in stages: a header, then rows (A)–(E) whose wording depends on whether the study is an
 * evolved study for 2013 or 2014, then closing rows picked from three cases by the study code. The
 * finished HTML goes under "ValBeniStrumFin" in dettagli, and the second asset-value label and its
 * error button are shown.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.libreria.common.Costanti;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosLocFNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

public class AlertIncCosLocFNE {

	public AlertIncCosLocFNE() {

	}

	/**
	 * es.getIstanzaCalcolo() must not be null. indiceNE is cast to IncCosLocFNE only on the
	 * private-share path, so other index types work on the remaining paths.
	 */
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP, Esito es, Hashtable dettagli)
			throws Exception {

		// An extra revenue of zero or below produces no alert even when the index is incoherent.
		if (!indiceNE.isCoerente() && indiceNE.getMaggiorRicavo() > 0) {

			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits(2);
			NumberFormat nf5 = NumberFormat.getInstance();
			nf5.setMinimumFractionDigits(5);
			NumberFormat nf4 = NumberFormat.getInstance();
			nf4.setMinimumFractionDigits(4);

			// The study code decides both the label wording and the closing rows.
			String codiceStudio = es.getIstanzaCalcolo().getCodiceStudio();
			String nomeIndicatore = indiceNE.getDescrizione();

			String dettaglio = "<html><body><p>È stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si è<br>"
					+ "rilevato essere superiore ai valori normali riscontrabili per il modello organizzativo (cluster) di appartenenza."
					+ " La parte di detti costi eccedente rispetto al valore<br>"
					+ "considerato normale viene utilizzata ai fini della stima dei ricavi teorici di riferimento."
					+ "</p><table style=\"width:700px;\"><tr><td>";

			// Both branches print the same numbers and differ only in label text. (E) is the
			// declared canons from getCostoGodBeniLocFin minus the normal value; for example C =
			// 5,000 and D = 3,000 give E = 2,000.
			if (CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio, Costanti.ANNO_2013)
					|| CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio, Costanti.ANNO_2014)) {
				dettaglio = dettaglio
						+ "- Incidenza dei costi per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria (valore calcolato)\t\t\t\t</td><td>(A)\t\t</td><td> "
						+ numberFormat.format(indiceNE.getValoreCalcolato()) + " %</td></tr><tr><td>"
						+ "- Incidenza dei costi per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria (soglia massima)\t\t\t\t\t</td><td>(B)\t\t</td><td> "
						+ numberFormat.format(indiceNE.getSogliaRiferimento()) + " %</td></tr><tr><td>";

				dettaglio = dettaglio
						+ "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria, ad esclusione dei canoni fiscalmente deducibili oltre il periodo di durata del contratto (valore dichiarato)\t\t\t\t\t\t\t</td><td>(C)\t\t</td><td>€ "
						+ numberFormat.format(CalcoliUtili.getCostoGodBeniLocFin(posizione)) + "</td></tr><tr><td>"
						+ "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria (valore normale)\t\t\t                    </td><td>(D)\t\t</td><td>€ "
						+ numberFormat.format(indiceNE.getValoreNormale()) + "</td></tr><tr><td>"
						+ "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria (valore eccedente)\t\t\t                </td><td>(E)=(C-D)\t</td><td>€ "
						+ numberFormat.format(CalcoliUtili.getCostoGodBeniLocFin(posizione) - indiceNE.getValoreNormale())
						+ "</td></tr>";
			} else {
				dettaglio = dettaglio
						+ "- Incidenza dei costi per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria rispetto al valore degli stessi (valore calcolato)\t\t\t\t</td><td>(A)\t\t</td><td> "
						+ numberFormat.format(indiceNE.getValoreCalcolato()) + " %</td></tr><tr><td>"
						+ "- Incidenza dei costi per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria rispetto al valore degli stessi (soglia massima)\t\t\t\t\t</td><td>(B)\t\t</td><td> "
						+ numberFormat.format(indiceNE.getSogliaRiferimento()) + " %</td></tr><tr><td>";

				dettaglio = dettaglio
						+ "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria, ad esclusione dei canoni fiscalmente deducibili oltre il periodo di durata del contratto (valore dichiarato)\t\t\t\t\t\t\t</td><td>(C)\t\t</td><td>€ "
						+ numberFormat.format(CalcoliUtili.getCostoGodBeniLocFin(posizione)) + "</td></tr><tr><td>"
						+ "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria, ad esclusione dei canoni fiscalmente deducibili oltre il periodo di durata del contratto (valore normale)\t\t\t                    </td><td>(D)\t\t</td><td>€ "
						+ numberFormat.format(indiceNE.getValoreNormale()) + "</td></tr><tr><td>"
						+ "- Canoni per beni mobili acquisiti in dipendenza di contratti di locazione finanziaria, ad esclusione dei canoni fiscalmente deducibili oltre il periodo di durata del contratto (valore eccedente)\t\t\t                </td><td>(E)=(C-D)\t</td><td>€ "
						+ numberFormat.format(CalcoliUtili.getCostoGodBeniLocFin(posizione) - indiceNE.getValoreNormale())
						+ "</td></tr>";
			}

			// Makes sure the table, body and html tags are closed exactly once: the private-share
			// path closes them itself, otherwise the block below adds the coefficient rows and
			// closes them.
			boolean dettaglioChiusoPrecedentemente = false;

			// For studies in this code list, rows (F)–(H) are the private-share coefficient, the
			// revenue coefficient and H = E*F*G. The letters mean something different on the other
			// two paths.
			if (CodiciStudio.CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I)) {

				dettaglio = dettaglio
						+ "<tr><td>- Coefficiente di determinazione dell'incidenza delle prestazioni effettuate non in regime di accreditamento/convenzione con in Servizio Sanitario Nazionale </td><td>(F)</td><td>"
						+ numberFormat.format(((IncCosLocFNE) indiceNE).getCoeffPRIV());

				dettaglio = dettaglio
						+ "<tr><td>- Coefficiente di determinazione del maggior ricavo</td><td>(G)\t\t</td><td>  "
						+ nf4.format(indiceNE.getCoeff()) + " </td></tr>";

				dettaglio = dettaglio
						+ "<tr><td>- Maggiori ricavi da normalità economica            \t\t</td><td>(H)=(E*F*G)</td><td>€ "
						+ numberFormat.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" + "</table>" + "</body>"
						+ "</html>";

				dettaglioChiusoPrecedentemente = true;

			}

			// Reached for every study outside the private-share list; the coefficient becomes row
			// (F).
			if (!dettaglioChiusoPrecedentemente) {

				dettaglio = dettaglio
						+ "<tr><td>- Coefficiente di determinazione del Maggior Ricavo            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(F)\t\t</td><td>  "
						+ nf4.format(indiceNE.getCoeff()) + "</td></tr>";

				// Studies with the 2010 correction factor add both reduction factors as (G) and
				// (H), and the result becomes (I) = E*F*H. A failed lookup leaves -1, as in the
				// first alert.
				if (CodiciStudio.CodiciStudioService.isStudioFattoreCorrettivo2010(es.getIstanzaCalcolo().getCodiceStudio())) {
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

					dettaglio = dettaglio
							+ "<tr><td>- Fattore di abbattimento (calcolato sui dati dichiarati)       \t\t\t\t</td><td>(G)\t\t\t</td><td>  "
							+ nf5.format(FC_DICH) + "</td></tr>"
							+ "<tr><td>- Fattore di abbattimento (calcolato sui dati normalizzati)     \t\t\t\t</td><td>(H)\t\t\t</td><td>  "
							+ nf5.format(FC_NEW) + "</td></tr>"
							+ "<tr><td>- Maggiori Ricavi da Normalità Economica             \t\t\t\t\t\t</td><td>(I)=(E*F*H)\t</td><td>€ "
							+ numberFormat.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" + "</table>" + "</body>"
							+ "</html>";

				} else {

					// Without a correction factor the result is simply (G) = E*F; the amount
					// always comes from getMaggiorRicavo.
					dettaglio = dettaglio
							+ "<tr><td>- Maggiori Ricavi da Normalità Economica\t\t\t            \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(G)=(E*F)\t</td><td>€ "
							+ numberFormat.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" + "</table>" + "</body>"
							+ "</html>";
				}

			}

			// Overwrites any earlier text for this key; the label below repeats the excess C - D
			// shown in row (E).
			dettagli.put("ValBeniStrumFin", dettaglio);
			myMP.getJLabelValBeniStrumError2().setVisible(true);
			String errTmp = "I canoni per beni mobili in dipendenza di contratti di locazione finanziaria sono al di sopra del valore di normalità per € "
					+ numberFormat.format(CalcoliUtili.getCostoGodBeniLocFin(posizione) - indiceNE.getValoreNormale())
					+ ".";
			errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
			myMP.getJLabelValBeniStrumError2().setText(errTmp);
			myMP.getErrorButtonHash().get("ValBeniStrumFin").setVisible(true);
		}

	}

}
