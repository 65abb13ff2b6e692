package unnamed

class QualifiedName(val name: String)
