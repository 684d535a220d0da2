// Stand-in for the maker's drawingengine library: how a path erases. ALL clears everything under
// the path (strokes and images). A path with no EraserType draws in its colour.
package com.cysalor.drawingengine.data.model.enums

enum class EraserType {
    ALL
}
