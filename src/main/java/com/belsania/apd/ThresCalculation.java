package com.belsania.apd;

/**
 * Computes the APD threshold d + Z*sigma of a training set, where d and sigma are the mean and the
 * standard deviation of those pairwise Euclidean distances that lie below the mean of all of them.
 */
public class ThresCalculation {
	
	public double APD;
	
	public ThresCalculation(double[][] indicesTrain, double apdCoef) {
		
		//get the distance between every pair of training set members and their mean
		int n = indicesTrain.length;
		double[] distances = new double[n*(n-1)/2];
		double mean = 0;
		int counter = 0;
		for(int i = 0; i < n; i++){
			for(int j = i+1; j < n; j++){
				distances[counter] = DomCalculation.euclideanDistance(indicesTrain[i], indicesTrain[j]);
				mean = mean + distances[counter];
				counter++;
			}
		}
		mean = mean/distances.length;
		
		//d is the mean of the distances below that mean
		double d = 0;
		int below = 0;
		for(int i = 0; i < distances.length; i++){
			if(distances[i] < mean){
				d = d + distances[i];
				below++;
			}
		}
		d = d/below;
		
		//sigma is their standard deviation, dividing by their count
		double sigma = 0;
		for(int i = 0; i < distances.length; i++){
			if(distances[i] < mean){
				sigma = sigma + Math.pow(distances[i]-d, 2);
			}
		}
		sigma = Math.sqrt(sigma/below);
		
		APD = d + apdCoef*sigma;
	}

}
