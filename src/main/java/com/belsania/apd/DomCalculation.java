package com.belsania.apd;

/**
 * For each test row, finds the distance to its nearest training row and keeps the rows whose
 * distance is below the APD threshold.
 */
public class DomCalculation {
	
	double[] domain;
	public double[][] molDom;
	public double APDValue;
	
	
	public DomCalculation(double[][] indicesTrain,double[][] indicesTest, double apdCoef) {
		
		//get domain for every test set member and save it in the array
		domain = domainTest(indicesTrain,indicesTest);
		
		//calculate APD
		ThresCalculation APD = new ThresCalculation(indicesTrain, apdCoef);
		APDValue = APD.APD;
		
		//create molDom array containing indexes of reliable molecules and their domain
		int counter = 0;
		// Two passes: the first counts qualifying rows so molDom can be sized exactly, the second
		// fills it. Both must use the same strict "<" test, or the second pass overruns molDom.
		for(int i = 0; i<indicesTest.length; i++){
			if(domain[i] < APD.APD){
				counter++;
			}
		}
		molDom = new double[counter][2];
		counter = 0;
		for(int i = 0; i<indicesTest.length; i++){
			if(domain[i] < APD.APD){
				// Column 0 holds the test row index stored as a double, column 1 its nearest
				// distance.
				molDom[counter][0] = i;
				molDom[counter][1] = domain[i];
				counter++;
			}
		}
		
		
	}
	
	//this method gets the whole training set as first argument and the whole test set as second argument
	//returns for every test set member its smallest distance to the training set
	
	public double[] domainTest(double[][] train, double[][] test){
		
		double[] domain = new double[test.length];
		
		for(int i = 0; i < test.length;i++){
			for(int j = 0; j < train.length;j++){
				double current = euclideanDistance(train[j],test[i]);
				// The first training row seeds the minimum. If train is empty, every entry stays
				// 0.0.
				if(j==0){
					 domain[i] = current;
				}
				else if(domain[i] > current){
					 domain[i] = current;
				}
			}
		}
		return domain;
	}
	
	// this method gets the descriptor values of two molecules as parameters and returns
	//the euclidean distance between those
	
	public static double euclideanDistance(double[] tr, double[] te){
		
		double sum = 0;
		
		// The loop runs over tr's length, so te needs at least as many values. For example, (0,0)
		// against (3,4) gives sqrt(9+16) = 5.
		for(int i=0; i<tr.length;i++){
			sum = sum + (Math.pow((tr[i]-te[i]),2));
		}
		sum = Math.sqrt(sum);
		return sum;
	}
	

}
