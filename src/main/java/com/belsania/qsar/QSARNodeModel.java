package com.belsania.qsar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataColumnSpecCreator;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.DoubleValue;
import org.knime.core.data.RowKey;
import org.knime.core.data.def.DefaultRow;
import org.knime.core.data.def.DoubleCell;
import org.knime.core.node.BufferedDataContainer;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.CanceledExecutionException;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.ExecutionMonitor;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeLogger;
import org.knime.core.node.NodeModel;
import org.knime.core.node.NodeSettings;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/**
 * This is the model implementation of QSAR.
 * This is the Characterization Node for QSAR Properties
 * 
 * <br><b> Input 1</b> - training vector values <br>
 * <b>Input 2</b> - control vector values <br>
 * <b>Input 3</b> - table with true Y values<br>
 * <b>Output</b> - Statistics with the results<br>
 */
public class QSARNodeModel extends NodeModel 
{
    // the logger instance
    private static final NodeLogger logger = NodeLogger
            .getLogger(QSARNodeModel.class);
    
	//Initialize numbers for view
	static final String CFGRS = "R^2";
	/**
	 * These keys name the values stored by saveInternals and read back by loadInternals, so
	 * renaming one stops previously saved internals from loading.
	 */
	static final String CFGRext = "Rcvext^2";
	static final String CFGRZ = "R0^2";
	static final String CFGRZT = "R'0^2";
	static final String CFGFO = "(R^2-R0^2)/R^2";
	static final String CFGFT = "(R^2-R'0^2)/R^2";
	static final String CFGABS = "abs(R0^2-R'0^2)";
	static final String CFGK = "k";
	static final String CFGKT = "k'";
	static final String CFGview = "view";
	/**
	 * Last computed statistics, read by QSARView when it is built. They stay 0 until execute or
	 * loadInternals sets them.
	 */
	double RS = 0;
	double Rext = 0;
	double RZ = 0;
	double RZT = 0;
	double FO = 0;
	double FT = 0;
	double ABS = 0;
	double K = 0;
	double KT = 0;
    
     /*
     * Creates a new model with 3 data inports and one outport.
     */
    protected QSARNodeModel() 
    {
    	// Three inports and one outport. configure and execute index inData and inSpecs 0 to 2 to
    	// match.
    	super(3, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected BufferedDataTable[] execute
    	(final BufferedDataTable[] inData, final ExecutionContext exec) throws Exception 
    {
           
    	//create the first array for vectors datapoints
    	//this array is the training Set (Xtr)
        logger.info("Node Model Stub... this is not yet implemented !");
  	      
        //read the training values
        BufferedDataTable firstArray=inData[0];
  	    int firstSize=firstArray.getRowCount();
  	    double values_dat[] = new double[firstSize];  //create vector with dimension 1xrowSize
  	     
       //read the first column of every row
  	    int rowIndex=0; 
  	    // Rows are written in iteration order, so values_dat[i] is the first-column value of the
  	    // i-th row. rowIndex never exceeds firstSize because the row count equals the number of
  	    // rows iterated.
  	    for (DataRow row : firstArray) 
  	    {
  	    	// Only column 0 is read. configure has already required exactly one column per input.
  	    	DataCell cell = row.getCell(0); 
  	    	if (cell.isMissing()) 
  		    {
  	    		// Any missing cell aborts the whole execution rather than skipping the row.
  	    		throw new Exception("Missing cell values");
  	        }
  	    	// use valid data
  	    	double value = ((DoubleValue) cell).getDoubleValue();
  	    	values_dat[rowIndex] = value;
  	    	rowIndex++;	        
  	    }
  	     
  	    //read the control values
  	    BufferedDataTable secondArray=inData[1];
  	    int secondSize=secondArray.getRowCount();
        double valueset_dat[] = new double[secondSize];  //create vector with dimension 1xrowSize
  	    
  	    //check that both vectors have the same length
  	    if(values_dat.length!=valueset_dat.length)
  	    {
  	    	 // Ports 1 and 2 must have equal length. This is checked before port 2 is read, so a
  	    	 // mismatch fails without touching its rows.
  	    	 throw new Exception("Invalid input: Port 1 and 2 should have equal vector length");
  	    }
  	    else
  	    {
  	    	 System.out.println("The have the same length");
  	    }
  	     
  	    //read the first column of every row
  	    rowIndex=0; 
  	    for (DataRow row : secondArray) 
  	    {
  	    	DataCell cell = row.getCell(0); 
  	    	if (cell.isMissing()) 
  	    	{
  	    		throw new Exception("Missing cell values");
  	        }
  	    	// use valid data
  	    	double value = ((DoubleValue)cell).getDoubleValue();
  	    	valueset_dat[rowIndex] = value;
  	    	rowIndex++;	        
  	    }
  	    
  	    //read the Y values
  	    BufferedDataTable thirdArray=inData[2];
  	    int thirdSize=thirdArray.getRowCount();
        double valueYtr_dat[] = new double[thirdSize];  //create vector with dimension 1xrowSize
  	     
  	    //read the first column of every row
  	    rowIndex=0; 
  	    for (DataRow row : thirdArray) 
  	    {
  	    	DataCell cell = row.getCell(0); 
  	    	if (cell.isMissing()) 
  	    	{
  	    		throw new Exception("Missing cell values");
  	        }
  	    	// use valid data
  	    	double value = ((DoubleValue) cell).getDoubleValue();
  	    	valueYtr_dat[rowIndex] = value;
  	    	rowIndex++;	        
  	    }
  	    
  	    
  	    
  	    //Calculate the QSAR from the three vectors  	    
  		QSAR myQSAR = new QSAR(values_dat, valueset_dat, valueYtr_dat); 
  	    System.out.println("OK with run try for the output");
	   
  		//Put the results on a table
  		// the data table spec of the single output table, 
        final DataColumnSpec[] allColSpecs = new DataColumnSpec[1];
        allColSpecs[0] = 
            new DataColumnSpecCreator("Results", DoubleCell.TYPE).createSpec();
        DataTableSpec outputSpec = new DataTableSpec(allColSpecs);
        // the execution context will provide us with storage capacity, in this
        // case a data container to which we will add rows sequentially
        // Note, this container can also handle arbitrary big data tables, it
        // will buffer to disc if necessary.
        BufferedDataContainer container = exec.createDataContainer(outputSpec);
        
        //Save the values for later use
        RS=myQSAR.RSquared; 
        Rext=myQSAR.RExtSquared; 
        RZ=myQSAR.RZeroSquared;
        RZT=myQSAR.RZeroTonosSquared;
        FO=myQSAR.functionOne;
        FT=myQSAR.functionTwo; 
        // This difference is computed here, not taken from QSAR. The output row at the same
        // position repeats the same expression.
        ABS=Math.abs(myQSAR.RZeroSquared-myQSAR.RZeroTonosSquared);
        K=myQSAR.kappa; 
        KT=myQSAR.kappaTonos;
        
        // add one double row per statistic
        RowKey key = new RowKey("R^2");
        DataCell[] cells = new DataCell[1];
        cells[0] = new DoubleCell(myQSAR.RSquared);
        DataRow row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 4");
        
        key = new RowKey("Rcvext^2");
        cells = new DataCell[1];
        cells[0] = new DoubleCell(myQSAR.RExtSquared);
        row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 3");

        key = new RowKey("R0^2");
        cells = new DataCell[1];
        cells[0] = new DoubleCell(myQSAR.RZeroSquared);
        row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 5");
        
        key = new RowKey("R'0^2");
        cells = new DataCell[1];
        cells[0] = new DoubleCell(myQSAR.RZeroTonosSquared);
        row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 6");
        

        key = new RowKey("(R^2-R0^2)/R^2");
        cells = new DataCell[1];
        cells[0] = new DoubleCell(myQSAR.functionOne);
        row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 7");
        
        key = new RowKey("(R^2-R'0^2)/R^2");
        cells = new DataCell[1];
        cells[0] = new DoubleCell(myQSAR.functionTwo);
        row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 8");
        

        key = new RowKey("abs(R0^2-R'0^2)");
        cells = new DataCell[1];
        cells[0] = new DoubleCell(Math.abs(myQSAR.RZeroSquared-myQSAR.RZeroTonosSquared));
        row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 9");
        
        key = new RowKey("k");
        cells = new DataCell[1];
        cells[0] = new DoubleCell(myQSAR.kappa);
        row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 1");
        
        key = new RowKey("k'");
        cells = new DataCell[1];
        cells[0] = new DoubleCell(myQSAR.kappaTonos);
        row = new DefaultRow(key, cells);
        container.addRowToTable(row);
        System.out.println("Put 2");
        
        //After filling the rows, check if a run it cancelled before creating the table
        exec.checkCanceled();
        // The container must be closed before getTable can return the finished table.
        container.close();
        // construct actual output table and return it. This is done by getting the
        // result container which then provides an according DataTable
        BufferedDataTable out = container.getTable();
        return new BufferedDataTable[]{out};
        
        
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void reset() 
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DataTableSpec[] configure(final DataTableSpec[] inSpecs)
            throws InvalidSettingsException 
    {
        // each input must be a single column
       	if (inSpecs[0].getNumColumns() != 1)
        	throw new InvalidSettingsException("Inputs 1, 2 and 3 should be vectors");
       	// Each port must hold exactly one column. Execute reads only column 0.
       	if (inSpecs[1].getNumColumns() != 1)
        	throw new InvalidSettingsException("Inputs 1, 2 and 3 should be vectors");
    	if (inSpecs[2].getNumColumns() != 1)
        	throw new InvalidSettingsException("Inputs 1, 2 and 3 should be vectors");
       	// Rejecting non-double-compatible types here is what makes the DoubleValue casts in
       	// execute hold.
       	if (false == inSpecs[0].getColumnSpec(0).getType().isCompatible(DoubleValue.class))
       	{
       		throw new InvalidSettingsException("The input should be either double or integer");
       	}
      	if (false == inSpecs[1].getColumnSpec(0).getType().isCompatible(DoubleValue.class))
       	{
       		throw new InvalidSettingsException("The input should be either double or integer");
       	}
      	if (false == inSpecs[2].getColumnSpec(0).getType().isCompatible(DoubleValue.class))
       	{
       		throw new InvalidSettingsException("The input should be either double or integer");
       	}
      	
        // The output table has one double column
       	final String[] columnNames = 
            new String[] {"Results"};
        final DataType[] myDataType = new DataType[] 
                    {DoubleCell.TYPE};
                
        // This spec must match the one built in execute, one double column named "Results", or the
        // framework reports a spec mismatch.
        final DataTableSpec out = new DataTableSpec(columnNames, myDataType);
        
        return new DataTableSpec[]{out};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveSettingsTo(final NodeSettingsWO settings) 
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadValidatedSettingsFrom(final NodeSettingsRO settings)
            throws InvalidSettingsException 
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void validateSettings(final NodeSettingsRO settings)
            throws InvalidSettingsException 
    {
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException,
            CanceledExecutionException 
    {
    	//attempt to load the view parameters
    	File f = new File(internDir, "viewpurpose.txt");
        // The file name and keys must match those written by saveInternals.
        NodeSettingsRO settings = NodeSettings.loadFromXML(new FileInputStream(f));
        try 
        {
        		// try to load them
        		RS=settings.getDouble(CFGRS);
        		Rext=settings.getDouble(CFGRext);
        		RZ=settings.getDouble(CFGRZ);
        		RZT=settings.getDouble(CFGRZT);
        		FO=settings.getDouble(CFGFO);
        		FT=settings.getDouble(CFGFT);
        		ABS=settings.getDouble(CFGABS);
        		K=settings.getDouble(CFGK);
        		KT=settings.getDouble(CFGKT);
        		
        } 
        catch (Exception e) 
        {
               // A missing or wrongly typed key is reported as an IOException.
               throw new IOException();
        }
    	
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException,
            CanceledExecutionException 
    {
 		// Stores the same nine fields that loadInternals restores, under the same keys.
 		NodeSettings settings = new NodeSettings(CFGview);
 		//Store the values shown in the view
 		settings.addDouble(CFGRS, RS);
 		settings.addDouble(CFGRext, Rext);
 		settings.addDouble(CFGRZ, RZ);
 		settings.addDouble(CFGRZT, RZT);
 		settings.addDouble(CFGFO, FO);
 		settings.addDouble(CFGFT, FT);
 		settings.addDouble(CFGABS, ABS);
 		settings.addDouble(CFGK, K);
 		settings.addDouble(CFGKT, KT);
 		
		// Same file name that loadInternals opens.
		File f = new File(internDir, "viewpurpose.txt");
		settings.saveToXML(new FileOutputStream(f));
    }	// end of saveInternals()

}
