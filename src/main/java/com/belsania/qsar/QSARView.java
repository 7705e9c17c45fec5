/*
 * Builds the node's result panel from seven values stored on the model (RS, Rext, FO, FT, ABS, K
 * and KT; RZ and RZT are not shown). It adds a bold header row, then one row of three labels per
 * criterion (its text, a green PASS or red FAIL, and the value rounded to three decimals),
 * counting passes as it goes. A closing "Model Predictive" row is added only when all seven pass.
 * SpringUtil.setExact then places the components in a grid by their add order, so each row must
 * add exactly three labels in column order.
 */
package com.belsania.qsar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

/**
 * Panel for the "QSAR" Node view.
 * Shows each validation criterion in a grid, whether it passes,
 * and the computed value.
 * 
 */
public class QSARView extends JPanel
{
	//construct the view
	public QSARView(QSARNodeModel nodeModel)
	{
        setPreferredSize(new Dimension(400, 300));
        // SpringUtil.setExact casts the panel's layout to SpringLayout, so any other layout would
        // make that call fail.
        setLayout(new SpringLayout());
        // Rises by one per passing row; only a value of 7 adds the final verdict row.
        int passCounter=0;
        Color myGreen=new Color(0, 139, 0);
     // Create a new label with bold font
        JLabel Criterion=new JLabel("Criterion", SwingConstants.CENTER);
        Font newLabelFont=new Font(Criterion.getFont().getName(),Font.BOLD,13);
        Criterion.setFont(newLabelFont);
        add(Criterion);

        JLabel Assessment=new JLabel("Assessment", SwingConstants.CENTER);
        Font newLabelFont1=new Font(Assessment.getFont().getName(),Font.BOLD,13);
        Assessment.setFont(newLabelFont1);
        add(Assessment);
        
        JLabel Result=new JLabel("Result", SwingConstants.CENTER);
        Font newLabelFont2=new Font(Result.getFont().getName(),Font.BOLD,13);
        Result.setFont(newLabelFont2);
        add(Result);
        
        //R^2
        String text="R^2 > 0.6 ";
        JLabel RS=new JLabel(text);
        add(RS);
        // The test is strict, so RS of exactly 0.6 fails.
        if(nodeModel.RS>0.6)
        {
	        JLabel Pass=new JLabel("PASS", SwingConstants.CENTER);
	        Pass.setForeground(myGreen);
	        add(Pass);
	        passCounter++;
        }
        else
        {
	        JLabel Fail=new JLabel("FAIL", SwingConstants.CENTER);
	        Fail.setForeground(Color.red);
	        add(Fail);       	
        }
        JLabel result1=new JLabel("R^2 = "+roundedValue(nodeModel.RS));
        add(result1);

        //Rext^2
        text="Rcvext^2 > 0.5";
        JLabel Rext=new JLabel(text);
        add(Rext);
        // Also strict, so Rext of exactly 0.5 fails.
        if(nodeModel.Rext>0.5)
        {
	        JLabel Pass=new JLabel("PASS", SwingConstants.CENTER);
	        Pass.setForeground(myGreen);
	        add(Pass);
	        passCounter++;
        }
        else
        {
	        JLabel Fail=new JLabel("FAIL", SwingConstants.CENTER);
	        Fail.setForeground(Color.red);
	        add(Fail);       	
        }
        JLabel result2=new JLabel("Rcvext^2 = "+roundedValue(nodeModel.Rext));
        add(result2);
    
        //(R^2-R0^2)/R^2
        text="(R^2-R0^2)/R^2 < 0.1";
        JLabel F0=new JLabel(text);
        add(F0);
        // Strict, so FO of exactly 0.1 fails, as does FT at 0.1 below.
        if(nodeModel.FO<0.1)
        {
	        JLabel Pass=new JLabel("PASS", SwingConstants.CENTER);
	        Pass.setForeground(myGreen);
	        add(Pass);
	        passCounter++;
        }
        else
        {
	        JLabel Fail=new JLabel("FAIL", SwingConstants.CENTER);
	        Fail.setForeground(Color.red);
	        add(Fail);       	
        }
        JLabel result3=new JLabel("(R^2-R0^2)/R^2 = "+roundedValue(nodeModel.FO));
        add(result3);
        
        
        //(R^2-R'0^2)/R^2
        text="(R^2-R'0^2)/R^2 < 0.1";
        JLabel F1=new JLabel(text);
        add(F1);
        if(nodeModel.FT<0.1)
        {
	        JLabel Pass=new JLabel("PASS", SwingConstants.CENTER);
	        Pass.setForeground(myGreen);
	        add(Pass);
	        passCounter++;
        }
        else
        {
	        JLabel Fail=new JLabel("FAIL", SwingConstants.CENTER);
	        Fail.setForeground(Color.red);
	        add(Fail);       	
        }        
        JLabel result4=new JLabel("(R^2-R'0^2)/R^2 = "+roundedValue(nodeModel.FT));
        add(result4);

        
        //abs(R0^2-R'0^2)
        text="abs(R0^2-R'0^2) < 0.3";
        JLabel abs=new JLabel(text);
        add(abs);
        // ABS is stored by the model as an absolute difference, so only its upper bound is tested.
        if(nodeModel.ABS<0.3)
        {
	        JLabel Pass=new JLabel("PASS", SwingConstants.CENTER);
	        Pass.setForeground(myGreen);
	        add(Pass);
	        passCounter++;
        }
        else
        {
	        JLabel Fail=new JLabel("FAIL", SwingConstants.CENTER);
	        Fail.setForeground(Color.red);
	        add(Fail);       	
        }
        JLabel result5=new JLabel("abs(R0^2-R'0^2) = "+roundedValue(nodeModel.ABS));
        add(result5);
        
        
        //k
        text="0.85 < k < 1.15";
        JLabel k=new JLabel(text);
        add(k);
        // Both ends pass here: K = 0.85 and K = 1.15 give PASS, while 1.151 gives FAIL. The k' row
        // below uses the same bounds.
        if(nodeModel.K<=1.15 && nodeModel.K>=0.85)
        {
	        JLabel Pass=new JLabel("PASS", SwingConstants.CENTER);
	        Pass.setForeground(myGreen);
	        add(Pass);
	        passCounter++;
        }
        else
        {
	        JLabel Fail=new JLabel("FAIL", SwingConstants.CENTER);
	        Fail.setForeground(Color.red);
	        add(Fail);       	
        }
        JLabel result6=new JLabel("k = "+roundedValue(nodeModel.K));
        add(result6);
        
        
        //k'
        text="0.85 < k' < 1.15";
        JLabel kt=new JLabel(text);
        add(kt);
        if(nodeModel.KT<=1.15 && nodeModel.KT>=0.85)
        {
	        JLabel Pass=new JLabel("PASS", SwingConstants.CENTER);
	        Pass.setForeground(myGreen);
	        add(Pass);
	        passCounter++;
        }
        else
        {
	        JLabel Fail=new JLabel("FAIL", SwingConstants.CENTER);
	        Fail.setForeground(Color.red);
	        add(Fail);       	
        }
        JLabel result7=new JLabel("k' = "+roundedValue(nodeModel.KT));
        add(result7);
        
        // This needs every one of the seven rows above to have passed.
        if(passCounter==7)
        {
        	//empty labels keep the extra row at three cells
        	JLabel empty=new JLabel();
        	add(empty);
            JLabel Pass=new JLabel("Model Predictive");
            Font newLabelFont4=new Font(Pass.getFont().getName(),Font.BOLD,15);
            Pass.setFont(newLabelFont4);
            Pass.setForeground(myGreen);
            add(Pass);
                	JLabel empty1=new JLabel();
        	add(empty1);
            // Nine rows are the header, seven criteria and the verdict, which makes 27 components.
            // setExact reads component i*3+j, so a row count that does not match the labels added
            // would index past the end.
            SpringUtil.setExact(this, 9, 3, 10, 10, 5, 5);
        }
        else
        {
	        // Without the verdict row there are eight rows and 24 components.
	        SpringUtil.setExact(this, 8, 3, 10, 10, 5, 5);
        }
        
 	}   

	// rounds to three decimal places
	double roundedValue(double number)
	{
		double newNumber;
		// Math.round gives the nearest long, and halves go up toward positive infinity. For
		// example 0.12345 becomes 123.45, rounds to 123 and ends as 0.123, while -0.0625 becomes
		// -62.5, rounds to -62 and ends as -0.062.
		newNumber=Math.round(number*1000);
		newNumber/=1000;
		return newNumber;	
	}
}
