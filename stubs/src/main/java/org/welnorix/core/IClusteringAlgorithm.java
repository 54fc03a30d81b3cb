// Stand-in for the host framework: the IClusteringAlgorithm interface.
package org.welnorix.core;

/**
 * Marker of clustering algorithm components.
 */
public interface IClusteringAlgorithm
{
}
