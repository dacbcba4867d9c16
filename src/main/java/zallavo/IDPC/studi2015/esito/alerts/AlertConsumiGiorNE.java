/*
 * Shows the declared fuel cost on the result form and, when the daily fuel consumption indicator
 * for taxi activity is incoherent, builds an HTML explanation table. That table is stored under
 * "ConsumiEnerg" in the caller's map, and the matching error label and button are shown.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.ConsumiGiorNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.text.NumberFormat;
import java.util.Hashtable;

public class AlertConsumiGiorNE {
    /**
     * indiceNE must be a ConsumiGiorNE, since it is cast before any check, so a different
     * indicator type throws even when coherent.
     */
    public void impostaAlert(Hashtable posizione, IndiceNE indiceNE, FrmEsito myMP, Esito es, Hashtable dettagli) throws Exception{
        String dettaglio;
        NumberFormat nf0 = NumberFormat.getInstance();
        nf0.setMinimumFractionDigits(2);
        ConsumiGiorNE consumiGiorNE = (ConsumiGiorNE) indiceNE;
        // The caption and declared fuel cost are written every time, whether or not the indicator
        // is coherent.
        myMP.getJLabelConsumiEnerg().setText("COSTI PER CARBURANTI");
        myMP.getJLabelConsumiEnergVal().setText("€ " + nf0.format(consumiGiorNE.getCostoCarb()));

        // Unlike a positive-amount check, any incoherent result shows the alert, even when the
        // extra revenue is zero.
        if (indiceNE.isCoerente() == false) { 
            NumberFormat nf0b = NumberFormat.getInstance();
            // The working-day count is printed without forced decimals, so 220 appears as 220.
            nf0b.setMinimumFractionDigits(0);

            
            // Row E is read from KNCARB on the calculation instance and row F from KGRIST in
            // posizione, rather than being computed from the other rows. The label formulas
            // (B-A)*D and G-F therefore describe the values without this code enforcing them.
            dettaglio =  "<html><body><p>È stato calcolato l'indicatore \"Consumo giornaliero di carburanti per l'attività di taxi\", che si è rilevato essere inferiore ai valori minimi di coerenza<br>riscontrabili per il modello organizzativo (cluster) di appartenenza. In presenza di tale anomalia, il costo per carburanti viene stimato sulla base dei valori<br>normali riscontrabili per il modello organizzativo (cluster) di appartenenza e tale valore viene utilizzato ai fini della stima<br>dei ricavi teorici di riferimento.</p><table style=\"width:700px;\"><tr><td>- Consumo giornaliero di carburanti per l'attività di taxi (valore calcolato)\t\t\t\t</td><td>(A)\t\t\t\t</td><td>€ " + nf0.format(consumiGiorNE.getValoreCalcolato()) + "</td></tr><tr><td>- Consumo giornaliero di carburanti per l'attività di taxi (soglia minima)\t\t\t\t\t</td><td>(B)\t\t\t\t</td><td>€ " + nf0.format(indiceNE.getSogliaRiferimento()) + "</td></tr><tr><td>- Costo per carburanti (valore dichiarato)\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td><td>(C)\t\t\t\t</td><td>€ " + nf0.format(consumiGiorNE.getCostoCarb()) + "</td></tr><tr><td>- Numero di giorni lavorativi (valore dichiarato) \t\t\t                    \t\t\t\t\t\t\t</td><td>(D)\t\t\t\t</td><td>  " + nf0b.format(consumiGiorNE.getNumeroTurni()) + "</td></tr><tr><td>- Maggiore costo per carburanti\t\t\t                    \t\t\t\t\t\t\t\t\t</td><td>(E=(B-A)*D)\t\t</td><td>€ " + nf0.format ( es.getIstanzaCalcolo().getDoubleValue ( "KNCARB" ) ) + "</td></tr><tr><td>- Ricavo teorico con costo per carburanti dichiarato\t\t\t                \t\t\t\t\t</td><td>(F)\t\t\t\t</td><td>€ " + nf0.format(CalcoliUtili.getDoubleValue("KGRIST",posizione)) + "</td></tr><tr><td>- Ricavo teorico con costo per carburanti normalizzato            \t\t\t\t\t\t\t\t\t</td><td>(G)\t\t\t\t</td><td>€ " + nf0.format(consumiGiorNE.getRicavoNormalizzato()) + "</td></tr><tr><td>- Maggiori ricavi da normalità economica\t\t\t            \t\t\t\t\t\t\t\t\t</td><td>(H=G-F)\t\t\t</td><td>€ " + nf0.format(consumiGiorNE.getMaggiorRicavo()) + "</td></tr></table></body></html>";
            // The key "ConsumiEnerg" must also exist in the form's error button map for the get
            // below to find the button.
            dettagli.put("ConsumiEnerg", dettaglio);

            myMP.getJLabelConsumiEnergError().setVisible(true);
            String errTmp = "Il costo per carburanti non rispetta le condizioni di normalità.";
            errTmp = MetodiUtili.spezzaStringaPerJLabel(errTmp, 60);
            myMP.getJLabelConsumiEnergError().setText(errTmp);
            myMP.getErrorButtonHash().get("ConsumiEnerg").setVisible(true);
        }
    }
    
}
