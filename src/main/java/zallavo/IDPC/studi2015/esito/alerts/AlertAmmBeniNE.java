/*
 * Builds and shows the explanation for a depreciation indicator on instrumental goods that exceeds
 * its normality threshold. impostaAlert first decides whether the study is handled as an
 * enterprise or as self-employment. Only when the indicator is incoherent and its extra revenue is
 * positive does it assemble an HTML table of lettered rows (A, B, C…). The wording, the
 * depreciation base and the coefficient rows of that table depend on the study code. The finished
 * HTML goes into the caller's dettagli map under "ValBeniStrum", and the same key selects the
 * error button shown on the form next to a short label with the amount.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.libreria.common.Costanti;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.AmmBeniNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

public class AlertAmmBeniNE {
    /**
     * Reads the study code and income type from es, the declared amounts from posizione and the
     * indicator figures from indiceNE. It writes only into dettagli and myMP, and changes nothing
     * when the indicator is coherent or its extra revenue is zero or below.
     */
    public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP,
        Esito es, Hashtable dettagli) throws Exception {
        String codiceStudio = es.getIstanzaCalcolo().getCodiceStudio();

        // Studi d'impresa, esclusi quelli a doppio quadro contabile con tipoReddito 2
        int tipoReddito = es.getIstanzaCalcolo().tipoReddito;
        // A study counts as an enterprise unless it is self-employment, or it has a double
        // accounting section and tipoReddito is 2. For example, a non-self-employment study with
        // the double section and tipoReddito 2 gives false and takes the compensation wording;
        // with tipoReddito 1 it gives true.
        boolean isImpresa = (!CodiciStudio.CodiciStudioService.isLavoroAutonomo(codiceStudio)) &&
                (
                (!CodiciStudio.CodiciStudioService.hasDoppioQuadroContabile(codiceStudio)) ||
                (tipoReddito!=2)
                );

        // Both conditions must hold, so an incoherent indicator whose extra revenue is 0.0
        // produces no alert and leaves the form untouched.
        if (indiceNE.isCoerente() == false && indiceNE.getMaggiorRicavo() > 0.0) {

            // setMinimumFractionDigits also raises the maximum when it exceeds the default. As a
            // result, nf1 prints exactly 5 decimals, nf2 exactly 4, and nf0 2 or 3, with
            // separators taken from the default locale.
            NumberFormat nf0 = NumberFormat.getInstance();
            nf0.setMinimumFractionDigits(2);

            NumberFormat nf1 = NumberFormat.getInstance();
            nf1.setMinimumFractionDigits(5);

            NumberFormat nf2 = NumberFormat.getInstance();
            nf2.setMinimumFractionDigits(4);

            String nomeIndicatore = indiceNE.getDescrizione();

            // Every branch below assigns dettaglio and closes the html tags before it is stored at
            // the end.
            String dettaglio = null;
            if (isImpresa) {
                double ammortamenti = CalcoliUtili.getAmmortamentiMobStrum(posizione);
                dettaglio =  "<html><body><p>";
                // Studies evolved in 2013 or 2014 compare against the business sector, while the
                // others compare against the cluster; only the sentence text changes.
                if (
                        CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio, Costanti.ANNO_2013) ||
                        CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio, Costanti.ANNO_2014)
                   )
                {
                    dettaglio +=  "È stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si è rilevato essere superiore ai valori normali riscontrabili<BR>per il settore di attività di appartenenza.";
                }
                else {
                    dettaglio +=  "È stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si è rilevato essere superiore ai valori normali riscontrabili<BR>per il modello organizzativo (cluster) di appartenenza.";
                }
                dettaglio+= " La parte di ammortamento eccedente rispetto al valore considerato normale viene utilizzata ai fini della stima dei ricavi teorici di riferimento.</p><table style=\"width:700px;\"><tr><td>- " + nomeIndicatore + " (valore calcolato)                \t\t\t\t\t</td><td>(A)\t\t</td><td>  " + nf0.format(indiceNE.getValoreCalcolato()) + " %</td></tr><tr><td>- " + nomeIndicatore + " (soglia massima)                 \t\t \t\t\t\t</td><td>(B)\t\t</td><td>  " + nf0.format(indiceNE.getSogliaRiferimento()) + " %</td></tr>";
                // The subtraction happens before row C is written, so C shows the net figure and E
                // is computed from it. For example, 10,000 of depreciation less 1,000 of
                // SPESE_BENI_STRUM gives C 9,000; with D 6,000, E is 3,000.
                ammortamenti -= CalcoliUtili.getDoubleValue("SPESE_BENI_STRUM", posizione);
                dettaglio += "<tr><td>- Ammortamenti per beni strumentali mobili al netto dei beni di costo unitario non superiore a 516,46 euro (valore dichiarato)\t\t\t\t</td><td>(C)\t\t</td><td>€ " + nf0.format(ammortamenti) + "</td></tr>" +
                             "<tr><td>- Ammortamenti per beni strumentali mobili al netto dei beni di costo unitario non superiore a 516,46 euro (valore normale)\t\t\t\t</td><td>(D)\t\t</td><td>€ " + nf0.format(indiceNE.getValoreNormale()) + "</td></tr>" +
                        "<tr><td>- Ammortamenti per beni strumentali mobili al netto dei beni di costo unitario non superiore a 516,46 euro (valore eccedente)\t\t\t\t</td><td>(E)=(C-D)\t</td><td>€ " + nf0.format(ammortamenti-indiceNE.getValoreNormale()) + "</td></tr>";
                // Marks that the PRIV branch already wrote the final row and closed the html, so
                // the generic F row and total must not be appended again.
                boolean dettaglioChiusoPrecedentemente = false;
                // For studies in this list, indiceNE must really be an AmmBeniNE or the cast
                // throws. The extra PRIV coefficient takes letter F, which shifts the revenue
                // coefficient to G and the total to H=E*F*G.
                if(CodiciStudio.CodiciStudioService.ricercaCodStudio(codiceStudio,CodiciStudio.CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I)) {
                    dettaglio += "<tr><td>- Coefficiente di determinazione dell'incidenza delle prestazioni effettuate non in regime di accreditamento/convenzione con in Servizio Sanitario Nazionale </td><td>(F)</td><td>" + nf0.format(((AmmBeniNE) indiceNE).getCoeffPRIV());

                    dettaglio += "<tr><td>- Coefficiente di determinazione del maggior ricavo</td><td>(G)\t\t</td><td>  " + nf2.format(indiceNE.getCoeff()) + " </td></tr>";
                    dettaglio += "<tr><td>- Maggiori Ricavi da normalità economica            \t\t</td><td>(H)=(E*F*G)</td><td>€ " + nf0.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" +
                            "</table>" +
                            "</body>" +
                            "</html>";
                    dettaglioChiusoPrecedentemente = true;
                }
                if(dettaglioChiusoPrecedentemente==false) {
                    dettaglio += "<tr><td>- Coefficiente di determinazione del Maggior Ricavo\t\t\t\t\t\t</td><td>(F)\t\t</td><td>  " + nf2.format(indiceNE.getCoeff()) + " </td></tr>";

                    if (CodiciStudio.CodiciStudioService.isStudioFattoreCorrettivo2010(codiceStudio)) {
                        // Each factor stays at -1 when its key cannot be read, because the
                        // exception is swallowed, so the table then shows -1 with five decimals
                        // instead of failing. A stored 95000 is shown as 0.95000 after the
                        // division by 100000.
                        double FC_DICH = -1;
                        try {
                            FC_DICH = CalcoliUtili.getDoubleValue("KNFCDI", posizione)/100000;
                        } catch (Exception e2) {
                        }

                        double FC_NEW = -1;
                        try {
                            FC_NEW = CalcoliUtili.getDoubleValue("KNFCNO", posizione)/100000;
                        } catch (Exception e2) {
                        }

                        // Here G and H are the declared and normalised factors, and the total is
                        // labelled I=E*F*H, so the letters differ from the plain case.
                        dettaglio += "<tr><td>- Fattore di abbattimento (calcolato sui dati dichiarati)       \t\t\t\t</td><td>(G)\t\t\t</td><td>  " + nf1.format(FC_DICH) + "</td></tr>" +
                                "<tr><td>- Fattore di abbattimento (calcolato sui dati normalizzati)     \t\t\t\t</td><td>(H)\t\t\t</td><td>  " + nf1.format(FC_NEW) + "</td></tr>" +
                                "<tr><td>- Maggiori Ricavi da Normalità Economica             \t\t\t\t\t\t</td><td>(I)=(E*F*H)\t</td><td>€ " + nf0.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" +
                                "</table>" +
                                "</body>" +
                                "</html>";
                    } else {
                        // With no factor rows, the total is G=E*F right after the coefficient row
                        // F.
                        dettaglio += "<tr><td>- Maggiori Ricavi da Normalità Economica             \t\t\t\t\t\t</td><td>(G)=(E*F)\t</td><td>€ " + nf0.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" +
                                "</table>" +
                                "</body>" +
                                "</html>";
                    }
                }
            } else {

                // The self-employment path starts from a different depreciation getter and labels
                // the result as compensation rather than revenue.
                double ammortamenti = CalcoliUtili.getAmmortamentiMobStrumG(posizione);
                dettaglio =  "<html><body><p>" +
                        "È stato calcolato l'indicatore \"" + nomeIndicatore + "\", che si è rilevato essere superiore ai valori normali riscontrabili";
                if (
                        CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio, Costanti.ANNO_2013) ||
                        CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio, Costanti.ANNO_2014)
                   )
                {
                    dettaglio +=  "<BR>per il settore di attività di appartenenza. La parte delle quote di ammortamento eccedente rispetto al valore considerato normale viene utilizzata ai fini della stima dei compensi teorici di riferimento.";
                }
                else {
                    dettaglio+= "<BR>per il modello organizzativo (cluster) di appartenenza. La parte di ammortamento eccedente rispetto al valore considerato normale viene utilizzata ai fini della stima dei compensi teorici di riferimento.";
                }

                dettaglio+= "</p><table style=\"width:700px;\"><tr><td>- " + nomeIndicatore + " (valore calcolato)                </td><td>(A)\t\t</td><td>  " + nf0.format(indiceNE.getValoreCalcolato()) + " %</td></tr>" +
                        "<tr><td>- " + nomeIndicatore + " (soglia massima)                   </td><td>(B)\t\t</td><td>  " + nf0.format(indiceNE.getSogliaRiferimento()) + " %</td></tr>";
                // The net figure (after G_SPESE_BENI_STRUM) is used for studies in this list.
                // Among the other studies, only those evolved in 2013 or 2014 keep the gross
                // amount, labelled as simple depreciation quotas.
                if(CodiciStudio.CodiciStudioService.ricercaCodStudio(codiceStudio ,CodiciStudio.CODICI_STUDIO_ALERT_2013_AMMBENINE_AL_NETTO_DI_AUTONOMO)) {
                    ammortamenti -= CalcoliUtili.getDoubleValue("G_SPESE_BENI_STRUM", posizione);
                    dettaglio += "<tr><td>- Ammortamenti per beni mobili strumentali al netto dei beni di costo unitario non superiore a 516,46 euro (valore dichiarato)</td><td>(C)\t\t</td><td>€ " + nf0.format(ammortamenti) + "</td></tr>" +
                            "<tr><td>- Ammortamenti per beni mobili strumentali al netto dei beni di costo unitario non superiore a 516,46 euro (valore normale)\t\t</td><td>(D)\t\t</td><td>€ " + nf0.format(indiceNE.getValoreNormale()) + "</td></tr>" +
                            "<tr><td>- Ammortamenti per beni mobili strumentali al netto dei beni di costo unitario non superiore a 516,46 euro (valore eccedente)\t</td><td>(E)=(C-D)\t</td><td>€ " + nf0.format(ammortamenti-indiceNE.getValoreNormale()) + "</td></tr>";
                } else {
                    if (
                            CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio, Costanti.ANNO_2013) ||
                            CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio, Costanti.ANNO_2014)
                       )
                    {
                        dettaglio += "<tr><td>- Quote di ammortamento (valore dichiarato)</td><td>(C)\t\t</td><td>€ " + nf0.format(ammortamenti) + "</td></tr>" +
                                "<tr><td>- Quote di ammortamento (valore normale)\t</td><td>(D)\t\t</td><td>€ " + nf0.format(indiceNE.getValoreNormale()) + "</td></tr>" +
                                "<tr><td>- Quote di ammortamento (valore eccedente)</td><td>(E)=(C-D)\t</td><td>€ " + nf0.format(ammortamenti-indiceNE.getValoreNormale()) + "</td></tr>";
                    } else {
                        // Non-evolved studies outside the list also subtract G_SPESE_BENI_STRUM,
                        // so their C and E match the netted rows above.
                        ammortamenti -= CalcoliUtili.getDoubleValue("G_SPESE_BENI_STRUM", posizione);
                        dettaglio += "<tr><td>- Ammortamenti per beni strumentali mobili al netto dei beni di costo unitario non superiore a 516,46 euro (valore dichiarato)</td><td>(C)\t\t</td><td>€ " + nf0.format(ammortamenti) + "</td></tr>" +
                                "<tr><td>- Ammortamenti per beni strumentali mobili al netto dei beni di costo unitario non superiore a 516,46 euro (valore normale)\t\t</td><td>(D)\t\t</td><td>€ " + nf0.format(indiceNE.getValoreNormale()) + "</td></tr>" +
                                "<tr><td>- Ammortamenti per beni strumentali mobili al netto dei beni di costo unitario non superiore a 516,46 euro (valore eccedente)\t</td><td>(E)=(C-D)\t</td><td>€ " + nf0.format(ammortamenti-indiceNE.getValoreNormale()) + "</td></tr>";
                    }
                }
                boolean dettaglioChiusoPrecedentemente = false;
                // As in the enterprise path, a PRIV study needs an AmmBeniNE instance and closes
                // the table itself with H=E*F*G. Otherwise only the coefficient row F is added
                // here and the total is appended below.
                if(CodiciStudio.CodiciStudioService.ricercaCodStudio(codiceStudio ,CodiciStudio.CODICI_STUDIO_ALERT_2013_AMMBENINE_COEFF_PRIV_A)) {
                    dettaglio += "<tr><td>- Coefficiente di determinazione dell'incidenza delle prestazioni effettuate non in regime di accreditamento/convenzione con in Servizio Sanitario Nazionale </td><td>(F)</td><td>" + nf0.format(((AmmBeniNE) indiceNE).getCoeffPRIV());
                    dettaglio += "<tr><td>- Coefficiente di determinazione del Maggior Compenso</td><td>(G)\t\t</td><td>  " + nf2.format(indiceNE.getCoeff()) + " </td></tr>";
                    dettaglio += "<tr><td>- Maggiori Compensi da Normalità Economica            \t\t</td><td>(H)=(E*F*G)</td><td>€ " + nf0.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" +
                            "</table>" +
                            "</body>" +
                            "</html>";
                    dettaglioChiusoPrecedentemente = true;
                }
                else {
                    dettaglio += "<tr><td>- Coefficiente di determinazione del Maggior Compenso</td><td>(F)\t\t</td><td>  " + nf2.format(indiceNE.getCoeff()) + " </td></tr>";
                }
                if(dettaglioChiusoPrecedentemente==false) {
                    dettaglio += "<tr><td>- Maggiori Compensi da Normalità Economica            \t\t</td><td>(G)=(E*F)\t</td><td>€ " + nf0.format(indiceNE.getMaggiorRicavo()) + "</td></tr>" +
                            "</table>" +
                            "</body>" +
                            "</html>";
                }
            }

            // The key "ValBeniStrum" must match both the detail map entry and the entry in the
            // form's error button map, or the get returns null and setVisible throws.
            dettagli.put("ValBeniStrum", dettaglio);
            myMP.getJLabelValBeniStrumError1().setVisible(true);
            String errTmp = "Il valore dei beni strumentali non rispetta le condizioni di normalità per € " + nf0.format(indiceNE.getMaggiorRicavo()) + ".";
            // The short message repeats the same extra amount as the table's last row, passed
            // through spezzaStringaPerJLabel with a width of 50.
            myMP.getJLabelValBeniStrumError1().setText(MetodiUtili.spezzaStringaPerJLabel(errTmp, 50));
            myMP.getErrorButtonHash().get("ValBeniStrum").setVisible(true);
        }
    }
}
