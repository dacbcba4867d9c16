/*
 * Builds the alert for the residual operating-cost index on the FrmEsito form. The method first
 * derives the declared residual costs in one of two ways, depending on whether the study code
 * counts as evolved for 2013 or 2014. It then subtracts a member refund amount for three specific
 * codes. When the index is incoherent, it assembles an HTML table whose explanation, rows and
 * letter sequence depend on the study code, including an extra layout for codes with a PRIV
 * coefficient. It stores the table in dettagli under "OneriDiversi", shows the error label with
 * the excess cost, and shows the error button.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.libreria.common.Costanti;
import zallavo.IDTE.studi2015.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosGestRicNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;

import java.text.NumberFormat;
import java.util.Hashtable;

public class AlertIncCosGestRicNE
{
	public AlertIncCosGestRicNE()
	{
	}
	   
	public void impostaAlert(Hashtable posizione, IndiceNE indiceNE,
			  FrmEsito myMP,
			  Esito es,
			  Hashtable dettagli) throws Exception 
	{

		// Two decimals are used for percentages and euro amounts, and four decimals are used for
		// the maggior-ricavo coefficients.
		NumberFormat numberFormat = NumberFormat.getInstance();                   	
		numberFormat.setMinimumFractionDigits(2);   
		
		NumberFormat nf4 = NumberFormat.getInstance();                   	
		nf4.setMinimumFractionDigits(4);
		
   	 	
		// The study code drives three choices: how the residual costs are computed, which
		// deductions apply, and which table layout is written.
		String codiceStudio = es.getIstanzaCalcolo().getCodiceStudio();
		
		// Residual costs start at zero and are set by exactly one of the two branches below before
		// the per-code deductions are applied.
		double costiResiduali = 0;
		
		// Studi di settore evoluti
		if ( CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio,Costanti.ANNO_2013) || CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio,Costanti.ANNO_2014) )
   		{
			costiResiduali = CalcoliUtili.getCostiResiduali(posizione);
   		 	
   		 	// Per gli studi evoluti bisogna togliere le spese giornali e materiali di omaggio contenute nei costi residuali
   		 	double spGiornaliOm = CalcoliUtili.getOneriGiornaliOmaggio(posizione);
   		 	// The result is not floored at zero, so gift and newspaper expenses larger than the
   		 	// residual costs give a negative figure.
   		 	costiResiduali -= spGiornaliOm;
   		}
		else
		{
			// This branch reads its fields from the calculation instance's own position table, not
			// from the posizione parameter.
			Hashtable hashcampicalcolo = es.getIstanzaCalcolo().getPosizione();
   		 	CalcoliQuadroF calcoliF = new CalcoliQuadroF();
	   		double OneriDiversiGestioneNetto2015 = calcoliF.getOneriDiversiGestioneNetto2015(hashcampicalcolo);
	   		// Each component is floored at zero before summing, so a negative one cannot reduce
	   		// the other; for example, -500 and 3000 give 0 + 3000 = 3000.
	   		OneriDiversiGestioneNetto2015 = Math.max(OneriDiversiGestioneNetto2015, 0);
	   		
	   		
	   		
	   		double DeltaComponentiNegativi = calcoliF.getDeltaComponentiNegativi(hashcampicalcolo);
	   		DeltaComponentiNegativi = Math.max(DeltaComponentiNegativi, 0);
   		costiResiduali = OneriDiversiGestioneNetto2015 + DeltaComponentiNegativi;
		}
		
		//Presto attenzione ai codici CSS per i quali vanno esclusi 
		//l'ameontare dei ristorni erogati ai soci
   	 	if((codiceStudio.equals("VG73A")))
   	 	{
   	 		// These deductions run after either branch, so they apply to evolved and non-evolved
   	 		// studies alike; each of the three codes subtracts one value read from the calculation
   	 		// instance.
   	 		costiResiduali -= es.getIstanzaCalcolo().getDoubleValue("Z00101");
   	 	}
   	 	
   	 	if((codiceStudio.equals("VG73B")))
   	 	{
   	 		costiResiduali -= es.getIstanzaCalcolo().getDoubleValue("Z00201");
   	 	}
   	 	
   	 	if((codiceStudio.equals("WG70U")))
   	 	{
   	 		costiResiduali -= es.getIstanzaCalcolo().getDoubleValue("Z02601");
   	 	}
   	 	
   	 	
   	 	// The variable stays null when the index is coherent, and in that case nothing is stored
   	 	// in dettagli.
   	 	String dettaglio =null;
   	 	// When the index is coherent, the error label and button keep whatever state they already
   	 	// had.
   	 	if(!indiceNE.isCoerente())
   	 	{
   	 		//c'e' anomalia
   	 		String nomeIndicatore=indiceNE.getDescrizione();
   	 		
   	 		dettaglio="<html><body>" +
	 			"<p>È stato calcolato l'indicatore \""+nomeIndicatore+"\", che si è rilevato essere superiore ai valori normali riscontrabili per il modello organizzativo" +
	 			"<br>(cluster) di appartenenza. La parte di detti costi ";
   	 		
   	 		// Only this parenthetical text differs by code: one wording for the three codes with
   	 		// refunds deducted, one for WG68U, and a default for all other codes.
   	 		if(es.getIstanzaCalcolo().getCodiceStudio().equalsIgnoreCase("VG73A") || es.getIstanzaCalcolo().getCodiceStudio().equalsIgnoreCase("VG73B") || es.getIstanzaCalcolo().getCodiceStudio().equalsIgnoreCase("WG70U"))
   	 			dettaglio +="(oneri diversi di gestione, altre componenti negative al netto dell'ammontare dei ristorni erogati ai soci) ";
   	 		else
   	 		{
   	 			if(es.getIstanzaCalcolo().getCodiceStudio().equalsIgnoreCase("WG68U"))
   	   	 			dettaglio +="(oneri diversi di gestione ed altre componenti negative al netto delle spese non documentabili) ";
   	   	 		else
   	   	 			dettaglio +="(oneri diversi di gestione ed altre componenti negative) ";
   	 		}
   	 		
   	 		dettaglio +="eccedente rispetto al valore considerato normale viene<br>" +
   	 			"utilizzata ai fini della stima dei ricavi teorici di riferimento.";
   	 		// This line closes the paragraph and opens the table, and exactly one of the closing
   	 		// paths below appends the final rows and closes the table and the HTML.
   	 		dettaglio +="</p><table style=\"width:700px;\">";
   	   
   	 		// WG68U: i costi residuali sono al netto delle spese non documentabili
   	 		if(es.getIstanzaCalcolo().getCodiceStudio().equalsIgnoreCase("WG68U"))
   	 		{
				   // Both deductions come from the calculation instance, and F = C - D - E and H =
				   // F - G are recomputed here: for example, C 20000, D 3000, E 1000 and G 10000
				   // give F 16000 and H 6000.
				   double deduzioniForfetarie=es.getIstanzaCalcolo().getDoubleValue("D06001");
				   double quoteImportiForfetari=es.getIstanzaCalcolo().getDoubleValue("D06101");
				   
				   dettaglio += 
					   	 		"<tr><td>- "+nomeIndicatore+" (valore calcolato)\t\t\t\t</td><td>(A)\t\t</td><td> "+numberFormat.format(indiceNE.getValoreCalcolato())+" %</td></tr>"+
					   	 		"<tr><td>- "+nomeIndicatore+" (soglia massima)\t\t\t\t</td><td>(B)\t\t</td><td> "+numberFormat.format(indiceNE.getSogliaRiferimento())+" %</td></tr>"+	   	 		
					   	 		"<tr><td>- Costi residuali (valore dichiarato)\t\t\t\t\t\t\t\t\t\t</td><td>(C)\t\t</td><td>€ "+numberFormat.format(costiResiduali)+"</td></tr>"+
					   	 		"<tr><td>- Deduzioni forfetarie art. 66, comma 5 del T.U.I.R. (valore dichiarato) \t\t</td><td>(D)\t\t</td><td>€ "+numberFormat.format(deduzioniForfetarie)+"</td></tr>"+
					   	 		"<tr><td>- Quote degli importi forfetari di cui all'art. 95, comma 4, del T.U.I.R., eccedenti le spese effettivamente" +
					   	 		"<br>sostenute in relazione alle trasferte effettuate dai dipendenti fuori" +
					   	 		"<br>dal territorio comunale (valore dichiarato)  \t\t</td><td>(E)\t\t</td><td>€ "+numberFormat.format(quoteImportiForfetari)+"</td></tr>"+
					   	 		"<tr><td>- Costi residuali al netto delle spese non documentabili (valore dichiarato)\t\t\t\t\t\t\t\t</td><td>(F)=(C-D-E)</td><td>€ "+numberFormat.format(costiResiduali-deduzioniForfetarie-quoteImportiForfetari)+"</td></tr>"+
					   	 		"<tr><td>- Costi residuali al netto delle spese non documentabili (valore normale)\t\t\t           \t\t\t</td><td>(G)\t\t</td><td>€ "+numberFormat.format(indiceNE.getValoreNormale())+"</td></tr>"+
					   	 		"<tr><td>- Costi residuali al netto delle spese non documentabili (valore eccedente)\t\t\t           \t\t\t</td><td>(H)=(F-G)\t</td><td>€ "+numberFormat.format(costiResiduali-deduzioniForfetarie-quoteImportiForfetari-indiceNE.getValoreNormale())+"</td></tr>";
			   
   	 		}
   	 		else
   	 		{
   	 			// se studi evoluti 2013 o 2014 usare la seguente struttura
   	 			if(CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio,Costanti.ANNO_2013) || CodiciStudio.CodiciStudioService.isStudioEvolutoAnno(codiceStudio,Costanti.ANNO_2014))
   	 			{
   	 				// The evolved layout writes rows A to E, with the excess E recomputed as C
   	 				// minus the normal value D.
   	 				dettaglio +=   "<tr><td>- Incidenza dei costi residuali sui ricavi (valore calcolato)\t\t\t\t</td><td>(A)\t\t</td><td> "+numberFormat.format(indiceNE.getValoreCalcolato())+" %</td></tr>";
   	 	   	 		dettaglio +=   "<tr><td>- Incidenza dei costi residuali sui ricavi (soglia massima)\t\t\t\t</td><td>(B)\t\t</td><td> "+numberFormat.format(indiceNE.getSogliaRiferimento())+" %</td></tr>";
   	 	   	 		dettaglio +=   "<tr><td>- Costi residuali (valore dichiarato)\t\t\t\t\t\t\t\t\t\t</td><td>(C)\t\t</td><td>€ "+numberFormat.format(costiResiduali)+"</td></tr>";
   	 	   	 		dettaglio +=   "<tr><td>- Costi residuali (valore normale)\t\t\t                    \t\t\t</td><td>(D)\t\t</td><td>€ "+numberFormat.format(indiceNE.getValoreNormale())+"</td></tr>";
   	 	   	 		dettaglio +=   "<tr><td>- Costi residuali (valore eccedente)\t\t\t                \t\t\t</td><td>(E)=(C-D)\t</td><td>€ "+numberFormat.format(costiResiduali-indiceNE.getValoreNormale())+"</td></tr>";
   	 			}
   	 			else
				{
   	 	   	 		// This layout has the same structure and formulas as the evolved one, with the
   	 	   	 		// "di gestione" wording.
   	 	   	 		dettaglio +=   "<tr><td>- Incidenza dei costi residuali di gestione sui ricavi (valore calcolato)\t\t\t\t</td><td>(A)\t\t</td><td> "+numberFormat.format(indiceNE.getValoreCalcolato())+" %</td></tr>";
   	 	   	 		dettaglio +=   "<tr><td>- Incidenza dei costi residuali di gestione sui ricavi (soglia massima)\t\t\t\t</td><td>(B)\t\t</td><td> "+numberFormat.format(indiceNE.getSogliaRiferimento())+" %</td></tr>";
   	 	   	 		dettaglio +=   "<tr><td>- Costi residuali di gestione (valore dichiarato)\t\t\t\t\t\t\t\t\t\t</td><td>(C)\t\t</td><td>€ "+numberFormat.format(costiResiduali)+"</td></tr>";
   	 	   	 		dettaglio +=   "<tr><td>- Costi residuali di gestione (valore normale)\t\t\t                    \t\t\t</td><td>(D)\t\t</td><td>€ "+numberFormat.format(indiceNE.getValoreNormale())+"</td></tr>";
   	 	   	 		dettaglio +=   "<tr><td>- Costi residuali di gestione (valore eccedente)\t\t\t                \t\t\t</td><td>(E)=(C-D)\t</td><td>€ "+numberFormat.format(costiResiduali-indiceNE.getValoreNormale())+"</td></tr>";
				}
   	 		}
   		  
   	 		// The flag records that the PRIV branch has already written the closing rows and
   	 		// closed the table. Without it, the generic rows and a second closing would be
   	 		// appended.
   	 		boolean dettaglioChiusoPrecedentemente =false;
   	 		// Studi con coefficiente PRIV: righe aggiuntive e chiusura della tabella
   	 		if(CodiciStudio.CodiciStudioService.ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I ))
   	 		{
   	 			// The PRIV coefficient is read by casting to IncCosGestRicNE, so codes in this
   	 			// list must come with that index type; it is printed with two decimals, while
   	 			// coefficient G uses four.
   	 			dettaglio +="<tr><td>- Coefficiente di determinazione dell'incidenza delle prestazioni effettuate non in regime di accreditamento/convenzione con in Servizio Sanitario Nazionale </td><td>(F)</td><td>"+numberFormat.format(((IncCosGestRicNE)indiceNE).getCoeffPRIV());
   	 			dettaglio +=   "<tr><td>- Coefficiente di determinazione del maggior ricavo</td><td>(G)\t\t</td><td>  "+nf4.format(indiceNE.getCoeff())+ " </td></tr>";
			
   	 			// H is taken from the index and is not recomputed from E, F and G.
   	 			dettaglio +=   "<tr><td>- Maggiori ricavi da normalità economica            \t\t</td><td>(H)=(E*F*G)</td><td>€ "+numberFormat.format(indiceNE.getMaggiorRicavo())+"</td></tr>";
			
   	 			dettaglio +=   "</table>" +
				"</body>" +
				"</html>";   	 		
   	 			
   	 			dettaglioChiusoPrecedentemente =true;
	   	 	}
			
   	 		if(!dettaglioChiusoPrecedentemente)
   	 		{
	   	 		if(es.getIstanzaCalcolo().getCodiceStudio().equalsIgnoreCase("WG68U"))
	   	 		{
		   	 		dettaglio +=   "<tr><td>- Coefficiente di determinazione del maggior ricavo            \t\t\t</td><td>(I)\t\t</td><td>  "+nf4.format(indiceNE.getCoeff())+ "</td></tr>";		  
		   	 		dettaglio +=   "<tr><td>- Maggiori ricavi da normalità economica             \t\t\t\t\t\t</td><td>(L)=(H*I)\t</td><td>€ "+numberFormat.format(indiceNE.getMaggiorRicavo())+"</td></tr>";
		   	 		dettaglio +=   "</table>" +
			 			"</body>" +
			 			"</html>";
	   	 		}
	   	 		else
	   	 		{
	   	 			// All other non-PRIV codes continue after E with the coefficient F and the
	   	 			// extra revenue G.
	   	 			dettaglio +=   "<tr><td>- Coefficiente di determinazione del maggior ricavo            \t\t\t</td><td>(F)\t\t</td><td>  "+nf4.format(indiceNE.getCoeff())+ "</td></tr>";
			   	 	dettaglio +=   "<tr><td>- Maggiori ricavi da normalità economica             \t\t\t\t\t\t</td><td>(G)=(E*F)\t</td><td>€ "+numberFormat.format(indiceNE.getMaggiorRicavo())+"</td></tr>";
			   	 	dettaglio +=   "</table>" +
			 			"</body>" +
			 			"</html>";	
	   	 		}
   	 		}
		   	 		
   	 		// The key matches the error button lookup below, and a later put under it replaces
   	 		// this text.
   	 		dettagli.put("OneriDiversi", dettaglio);
   	 		
   	 		
   	 		
   	 		//Setto label alert quadro
   	 		myMP.getJLabelOneriDiversiError().setVisible(true);
   	 		
   	 		// WG68U: al netto delle spese non documentabili, come il valore eccedente (H)
   	 		String strmaggiorericavo=numberFormat.format(costiResiduali-indiceNE.getValoreNormale()
   	 				-(codiceStudio.equalsIgnoreCase("WG68U") ? es.getIstanzaCalcolo().getDoubleValue("D06001")+es.getIstanzaCalcolo().getDoubleValue("D06101") : 0));
   	 		
   	 		// The amount in the message is the excess cost, not getMaggiorRicavo: for example, C
   	 		// 20000 and normal value 10000 give 10000, and for WG68U with deductions of 3000 and
   	 		// 1000 it gives 6000.
   	 		String errTmp = "I costi diversi sono al di sopra del valore di normalità per € "+strmaggiorericavo+".";
   	 		
   	 		// The message goes through MetodiUtili.spezzaStringaPerJLabel with the argument 60
   	 		// before it is set on the label.
   	 		errTmp=MetodiUtili.spezzaStringaPerJLabel(errTmp,60);
   	 		myMP.getJLabelOneriDiversiError().setText(errTmp);
   	 		
   	 		//Setto button alert
   	 		myMP.getErrorButtonHash().get("OneriDiversi").setVisible(true);
   	 		
   	 		
   	 	}
	}
}
