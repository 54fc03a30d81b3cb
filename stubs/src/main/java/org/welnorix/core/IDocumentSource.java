// Stand-in for the host framework: the IDocumentSource interface.
package org.welnorix.core;

/**
 * Marker of document source components.
 */
public interface IDocumentSource
{
}
